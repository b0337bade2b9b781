/*
 * Starts the app process against a HomeBackendServer and stores the free-tier flag for the
 * session. It serves a discover homepage with a single poll widget, opens MainActivity and taps a
 * poll answer. It then checks that the upsell toast appears and that the server recorded no vote.
 * The activity controller is kept in a field so that teardown can destroy the activity before the
 * session is cleared and the server closed.
 */
package app.auth3

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.components.cards.poll.DuckPollCard
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.domain.homepage.Type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.home.HomeBackendServer

/**
 * A signed-in free-tier account (the tier flag stored with its token) reads the discover feed, but
 * its poll vote is stopped before it leaves the app (the app's HTTP client's FreeTierInterceptor):
 * the backend counts no vote, and the screen shows the upsell alert.
 */
@RunWith(RobolectricTestRunner::class)
class FreeTierInterceptorTest {
    private val server = HomeBackendServer()
    /**
     * Null until setup has built the activity, which is why teardown uses safe calls.
     */
    private var started: ActivityController<MainActivity>? = null

    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"), "access-1")
    }

    /**
     * Teardown order: destroy the activity, run any work still queued on the main looper, clear
     * the stored session, close the server, then forget the process.
     */
    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { (component().authenticationStorage.get() as TokenStore).clearSession(false) }
        server.close()
        forgetAppProcess()
    }

    /**
     * Looks up the component on every call instead of caching it, so it always reads the
     * application of the current process.
     */
    private fun component() = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2

    @Test fun aFreeTierAccountsVoteIsStoppedAndShownTheUpsell() {
        // The session kept from an earlier run is of the free tier.
        runBlocking { component().preferencesStorage.get().put(TokenStore.tierTypeKey, "true") }
        // The feed is personalised for the account's selected profile.
        selectProfile()
        server.putPoll("poll-1", 1, 2)
        // One row holding one Widget.Post.Poll whose content id matches "poll-1", with option ids
        // 1 and 2.
        server.putHomepage("static", Type.Discovery.acceptanceKey, """{"layout": {"rows": [{"widgets": [{"type": "Widget.Post.Poll",
            "title": "Peiling", "trackingId": "p1", "tags": [], "content": {"id": "poll-1", "category": "Peilingen", "question": "Wie?",
            "options": [{"id": 1, "optionText": "Kwik"}, {"id": 2, "optionText": "Kwek"}]}}]}]}}""")
        // The controller is stored before any wait, so teardown still runs if a later waitFor
        // fails.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        // Each attempt lays the recycler out again and takes the first DuckPollCard child; the
        // result is null while no card is bound.
        val card = waitFor { main.findViewById<RecyclerView>(R.id.main_recycler_view)?.laidOut()?.filterIsInstance<DuckPollCard>()?.firstOrNull() }
        // Index 1 is the second answer view; getOrNull yields null while fewer than two answers
        // are laid out.
        waitFor { card.binding.answersList.laidOut().getOrNull(1) }.performClick()

        // The latest toast's view is null, or not a TextView, until the upsell toast has been
        // shown.
        val alert = waitFor { ShadowToast.getLatestToast()?.view as? TextView }
        assertEquals(main.getString(nl.garnolin.donaldduck.data.R.string.upsell_free_version), alert.text.toString())
        // A missing "poll-1" entry and an empty one both become null, so the assertion accepts
        // either.
        assertEquals(null, server.votes["poll-1"]?.toList()?.takeIf { it.isNotEmpty() })
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec of size 0. The fixed 1080x1920 layout gives the
     * recycler bounds so it binds children. Only the children currently attached are returned.
     */
    private fun RecyclerView.laidOut(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }
}
