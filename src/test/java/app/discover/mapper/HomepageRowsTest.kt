package app.discover.mapper

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.codec.PayloadHolder
import app.di.AppModule
import app.environment.BfmEnvironmentStore
import app.feed.model.Comics
import app.feed.model.DiscoverRow
import app.feed.model.GiveawayItem
import app.feed.model.PollItem
import app.feed.model.ResultNotSelected
import app.feed.model.ResultSelected
import app.feed.model.TileShape
import app.feed.model.WonOutcome
import app.privovan.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiModule
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.domain.homepage.Type
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.home.HomeBackendServer
import target.ComicKey
import java.io.File

/** The discover homepage comes from the backend through the remote source and becomes the feed's rows. */
@RunWith(RobolectricTestRunner::class)
class HomepageRowsTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = HomeBackendServer()

    @After fun stop() = server.close()

    @Test fun theStaticHomepageOfTheEnvironmentBecomesCarouselPollAndGiveawayRows() = runBlocking {
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        val environment = BfmEnvironmentStore(false, preferences)
        val retrofit = Retrofit.Builder().baseUrl(environment.getEnvironment().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json()))
            .callFactory(OkHttpClient()).build()
        // As the component's createPayloadHolder() builds it; outside production the acceptance key is asked.
        val holder = PayloadHolder(environment, ApiModule.provideContentApi(retrofit), Dispatchers.IO)
        server.putHomepage("static", Type.Discovery.acceptanceKey, """{"layout": {"rows": [
            {"widgets": [{"type": "Widget.Carousel.Comics", "title": "Nieuw", "trackingId": "c1", "shape": "ROUND",
              "tags": [4], "previews": [{"contentType": "COMIC", "code": "K1", "title": "Strip", "thumbnail": "k1.png", "publishedDate": null}]}]},
            {"widgets": [{"type": "Widget.Post.Poll", "title": "Peiling", "trackingId": "p1", "tags": [],
              "content": {"id": "poll-1", "category": "Peiling", "question": "Wie?", "profileVote": "2",
                "options": [{"id": 1, "optionText": "Kwik"}, {"id": 2, "optionText": "Kwek"}],
                "pollResult": {"id": "poll-1", "votes": 3, "choices": [{"id": "1", "votes": 1, "percentage": 33.4}, {"id": "2", "votes": 2, "percentage": 66.6}]}}}]},
            {"widgets": [{"type": "Widget.Post.Giveaway", "title": "Winactie", "trackingId": "g1",
              "content": {"id": "g-1", "title": "Win", "content": "Doe mee", "winCode": {"type": "voucher", "value": "10"}}}]},
            {"widgets": [{"type": "Widget.Unknown", "title": "?"}]}
        ]}}""")

        val homepage = HomepageTypeLoader(1, holder, Type.Discovery).load() as Success<*>
        val rows: List<DiscoverRow> = (homepage.data as HomepageResponse).toRows()

        val carousel = rows[0].items.single() as Comics
        assertEquals(TileShape.CIRCLE, carousel.shape)
        assertEquals(ComicKey("K1"), carousel.previews.single().contentType)
        val poll = rows[1].items.single() as PollItem
        assertEquals(listOf(ResultNotSelected(33, 1, "Kwik"), ResultSelected(67, 2, "Kwek")), poll.answerOptions)
        assertEquals(WonOutcome("voucher", "10"), (rows[2].items.single() as GiveawayItem).state)
        assertEquals(emptyList<Any>(), rows[3].items)
        assertEquals(listOf("GET /api/v4/discover/static/${Type.Discovery.acceptanceKey}"), server.requests.toList())
    }
}
