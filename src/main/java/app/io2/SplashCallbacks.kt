/*
 * Implements several callback and mapping interfaces in one class; only `apply` looks at `kind`,
 * and it throws `AssertionError(kind)` for every value. The companion gives static entry points
 * for casting to and checking `SplashScreenView`, and for getting NIO copy and link options and
 * the `BasicFileAttributes` class.
 */
package app.io2

import android.window.SplashScreenView
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.activityresult.ActivityResultContract
import app.logging.Logger2
import app.mapping.BundleMapper
import app.state.StateListener
import app.util.ErrorCallback
import java.nio.file.LinkOption
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.util.concurrent.ExecutorService

class SplashCallbacks(@JvmField val kind: Int) : BundleMapper, OnCompleteListener<Void>, ActivityResultContract,
    ErrorCallback, StateListener, ActivityResultCallback<Boolean> {

    companion object {
        /**
         * Throws for null or any other type, so callers should check with `isSplashScreenView`
         * first.
         */
        @JvmStatic fun toSplashScreenView(o: Any?) = o as SplashScreenView
        @JvmStatic fun noFollowLinks() = LinkOption.NOFOLLOW_LINKS
        @JvmStatic fun atomicMoveOption() = StandardCopyOption.ATOMIC_MOVE
        @JvmStatic fun isSplashScreenView(o: Any?) = o is SplashScreenView
        @JvmStatic fun replaceExistingOption() = StandardCopyOption.REPLACE_EXISTING
        @JvmStatic fun basicFileAttributesType() = BasicFileAttributes::class.java
    }

    /**
     * The message is logged without checking `task.isSuccessful`, so a failed task logs the same
     * line.
     */
    override fun onComplete(task: Task<Void>) {
        Logger2.log("Successfully asked for in app rating")
    }

    /**
     * Always reports disabled, whatever `kind` is.
     */
    override fun isEnabled() = false

    /**
     * `shutdown` lets tasks already submitted finish but refuses new ones; any argument that is
     * not an `ExecutorService` throws `ClassCastException`.
     */
    override fun accept(o: Any?) {
        (o as ExecutorService).shutdown()
    }

    /**
     * Its kinds (9, 10, 11, 16, 17 and the timestamp branch) wait in SplashCallbacksWaiting.kt.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        // Every kind waits in SplashCallbacksWaiting.kt.
        else -> throw AssertionError(kind)
    }

    /**
     * The answer to the notification permission request (MainActivity) is not used.
     */
    override fun onActivityResult(result: Boolean) {
    }
}
