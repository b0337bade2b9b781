package nl.garnolin.donaldduck.run

import android.app.Activity
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper until [next] answers (work of the app goes on off the main thread too), for up
 * to a minute: a test that first loads a library's classes on a loaded machine can take half of it.
 */
fun <T : Any> waitFor(next: () -> T?): T = waitFor({ "" }, next)

/** As [waitFor]; if nothing comes, the failure tells what [seen] last saw. */
fun <T : Any> waitFor(seen: () -> String, next: () -> T?): T {
    repeat(1200) {
        ShadowLooper.idleMainLooper()
        next()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("nothing came; " + seen())
}

/** The next activity that [activity] starts. */
fun nextStarted(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }
