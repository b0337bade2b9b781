/*
 * Resizes an image loader's memory cache by a scale factor read from the loader's default extras,
 * and resizes it back to the store's maxSize when an activity starts. Both register and unregister
 * attach or detach this object as an activity lifecycle callback, so the first activity start
 * after register runs the reset and detaches it. With a scale of exactly 1.0, neither call does
 * anything.
 */
package app.playback4

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import callbacks.ListenerHolder
import imageloader.ImageLoader2
import imageloader.backgroundMemoryScaleKey

class ActivityLifecycleTracker(
    val owner: ListenerHolder<ImageLoader2>,
    imageLoader: ImageLoader2
) : Application.ActivityLifecycleCallbacks {
    /**
     * A missing key falls back to 1.0, and a value that is not a Number fails the cast.
     */
    val durationScale =
        ((imageLoader.options.defaults.extras.values[backgroundMemoryScaleKey] ?: 1.0) as Number).toDouble()

    // Scales the memory cache size; it is restored once an activity starts.
    fun register(context: Context) {
        if (durationScale != 1.0) {
            val application = context.applicationContext as Application
            application.registerActivityLifecycleCallbacks(this)
            val loader = owner.reference.get()
            // If the holder's reference yields null, the holder is shut down and the cache is left
            // untouched.
            if (loader == null) {
                owner.shutdown()
                return
            }
            val cache = loader.memoryCache() ?: return
            val maxSize = synchronized(cache.lock) { cache.store.maxSize }
            // toLong truncates the product. For example, a scale of 0.5 with a maxSize of 101
            // gives 50.
            cache.resize((durationScale * maxSize).toLong())
        }
    }

    fun unregister(context: Context) {
        if (durationScale != 1.0) {
            val application = context.applicationContext as Application
            application.unregisterActivityLifecycleCallbacks(this)
            val loader = owner.reference.get()
            if (loader == null) {
                owner.shutdown()
                return
            }
            val cache = loader.memoryCache() ?: return
            val maxSize = synchronized(cache.lock) { cache.store.maxSize }
            cache.resize(maxSize)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No implementation
    }

    /**
     * Because unregister detaches this callback, only the first start after a register reaches
     * this point.
     */
    override fun onActivityStarted(activity: Activity) {
        unregister(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // No implementation
    }

    override fun onActivityPaused(activity: Activity) {
        // No implementation
    }

    override fun onActivityStopped(activity: Activity) {
        // No implementation
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No implementation
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No implementation
    }
}
