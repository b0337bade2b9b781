package nl.garnolin.donaldduck.presentation.homepage

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.home.HomeBackendServer

/** MainActivity starts at its discover tab, HomepageFragment, which shows the feed that the backend serves. */
@RunWith(RobolectricTestRunner::class)
class HomepageFragmentTest {
    private val server = HomeBackendServer()

    @Before fun start() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
        createAppProviders()
    }

    @After fun stop() {
        server.close()
        workqueue.forgetWorkManager()
        forgetAppStartup()
    }

    @Test fun mainActivityShowsTheDiscoverFeed() {
        val card = discoverCard(MainActivity::class.java)
        assertEquals("Winactie", card.title.toString())
        assertEquals("Win een strip", card.subtitle.toString())
        assertEquals(R.id.giveaway_card_unclaimed, card.id)
    }

    /** Clicking the giveaway card claims it at the backend; the card then shows the outcome. */
    @Test fun clickingTheGiveawayCardClaimsIt() {
        server.putGiveaway("g-1", "WIN", "voucher", "10")
        val card = discoverCard(MainActivity::class.java)
        card.binding.cardContent.performClick()
        val list = card.parent as RecyclerView
        await {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.id == R.id.giveaway_card_won }
        }
        assertEquals(listOf("g-1"), server.claims.toList())
    }

    /** Starts [activity] on a backend whose discover homepage holds one giveaway; returns its card once shown. */
    private fun discoverCard(activity: Class<MainActivity>): DuckItemCard {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        runBlocking {
            (app.generatedComponent() as AppComponent2).preferencesStorage.get()
                .put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        }
        server.putHomepage("static", Type.Discovery.acceptanceKey, """{"layout": {"rows": [
            {"widgets": [{"type": "Widget.Post.Giveaway", "title": "Winactie", "trackingId": "g1",
              "content": {"id": "g-1", "title": "Win een strip", "content": "Doe mee"}}]}
        ]}}""")
        val started = Robolectric.buildActivity(activity).setup().get()
        return await {
            val list = started.findViewById<RecyclerView>(R.id.main_recycler_view) ?: return@await null
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<DuckItemCard>().firstOrNull()
        }
    }

    private fun <T> await(read: () -> T?): T {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
