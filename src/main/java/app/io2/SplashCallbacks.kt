package app.io2

import android.os.Bundle
import android.os.Parcelable
import android.window.SplashScreenView
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.activityresult.ActivityResultContract
import app.audio.CurrentAudioViewModel
import app.compose.content.TextFieldState
import app.di.FormatUtils
import app.features.FeatureFlagLambda
import app.logging.Logger2
import app.mapping.BundleMapper
import app.media.TrackGroupKey
import app.state.StateListener
import app.util.ErrorCallback
import java.nio.file.LinkOption
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.util.concurrent.ExecutorService

/**
 * kind picks what apply does; the other callbacks ignore it.
 */
class SplashCallbacks(@JvmField val kind: Int) : BundleMapper, OnCompleteListener<Void>, ActivityResultContract,
    ErrorCallback, StateListener, ActivityResultCallback<Boolean> {

    companion object {
        /**
         * Thin wrappers around platform casts and java.nio.file constants.
         */
        @JvmStatic fun toSplashScreenView(o: Any?) = o as SplashScreenView
        @JvmStatic fun noFollowLinks() = LinkOption.NOFOLLOW_LINKS
        @JvmStatic fun atomicMoveOption() = StandardCopyOption.ATOMIC_MOVE
        @JvmStatic fun isSplashScreenView(o: Any?) = o is SplashScreenView
        @JvmStatic fun replaceExistingOption() = StandardCopyOption.REPLACE_EXISTING
        @JvmStatic fun basicFileAttributesType() = BasicFileAttributes::class.java
    }

    /**
     * The review result is not inspected; the same message is logged for every outcome.
     */
    override fun onComplete(task: Task<Void>) {
        Logger2.log("Successfully asked for in app rating")
    }

    /**
     * Always disabled, whatever the kind.
     */
    override fun isEnabled() = false

    /**
     * Throws ClassCastException unless given an ExecutorService; shutdown lets already submitted
     * tasks finish.
     */
    override fun accept(o: Any?) {
        (o as ExecutorService).shutdown()
    }

    /**
     * Any kind not listed here takes the timestamp branch below.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        9 -> (t as FeatureFlagLambda).timestamp
        10 -> (t as FeatureFlagLambda).data
        11 -> t as CurrentAudioViewModel
        16 -> {
            val state = t as TextFieldState
            val bundle = Bundle()
            val key = TextFieldState.bundleKey
            val items = state.items
            // Each item must be a TrackGroupKey, or the cast throws. The list is sized to items,
            // and input order is kept.
            val list = ArrayList<Parcelable>(items.size)
            val iterator = items.listIterator(0)
            while (iterator.hasNext()) {
                list.add((iterator.next() as TrackGroupKey).toParcelable())
            }
            bundle.putParcelableArrayList(key, list)
            bundle
        }
        17 -> {
            FormatUtils.fail(t)
            // Ensures this branch never returns a value, even if fail returns.
            throw NullPointerException()
        }
        // An unset time (Long.MIN_VALUE + 1) is reported as zero.
        else -> (t as FeatureFlagLambda).timestamp.let { if (it == -9223372036854775807L) 0L else it }
    }

    /**
     * The answer to the notification permission request (MainActivity) is not used.
     */
    override fun onActivityResult(result: Boolean) {
    }
}
