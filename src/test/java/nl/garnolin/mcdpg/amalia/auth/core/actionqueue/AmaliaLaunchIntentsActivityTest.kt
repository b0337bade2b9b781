/*
 * Checks that the launch-intents activity, given an AuthActionQueue under ARG_NEXT_INTENT, starts
 * the queued intent and finishes, with no looper idling.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import android.content.Intent
import android.net.Uri
import app.navigation2.AuthActionQueue
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AmaliaLaunchIntentsActivityTest {

    @Before fun start() { startAppProcess() }

    @Test
    fun queuedIntentsAreLaunchedAtOnce() {
        val episode = Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/podcast/episode-1"))
        val launch = Intent().putExtra("ARG_NEXT_INTENT", AuthActionQueue(arrayListOf(episode)))

        // Only create is run, so the start and the finish must both happen in onCreate itself.
        val activity = Robolectric.buildActivity(AmaliaLaunchIntentsActivity::class.java, launch).create().get()

        assertEquals(episode.data, shadowOf(activity).nextStartedActivity.data)
        assertTrue(activity.isFinishing)
    }
}
