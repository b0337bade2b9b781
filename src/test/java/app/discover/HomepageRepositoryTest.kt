/*
 * Starts the app process against a homepage backend server, takes the homepage repository from the
 * started app's component, and checks how homepage responses become rows and how birthday posts
 * become feed items. Each test fills the server with JSON first and then calls the repository. It
 * unwraps the single emitted Success and converts the HomepageResponse with toRows. After each
 * test the server is closed and the app process forgotten, so no state crosses tests.
 */
package app.discover

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.discover.mapper.toRows
import app.feed.model.BirthdayItem
import app.feed.model.Comics
import app.feed.model.ImageItem
import app.feed.model.GiveawayItem
import app.feed.model.PollItem
import app.feed.model.ResultNotSelected
import app.feed.model.ResultSelected
import app.feed.model.TileShape
import app.feed.model.WonOutcome
import app.privovan.result.Failure
import app.privovan.result.Success
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.domain.homepage.Type
import target.ComicKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.home.HomeBackendServer

/** The component's homepage repository against the backend: the homepage's rows (static alone, or merged with the dynamic ones) and the birthday posts. */
@RunWith(RobolectricTestRunner::class)
class HomepageRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * request log.
     */
    private val server = HomeBackendServer()

    private val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()

    /** The app starts as StartTest starts it; App Startup and WorkManager are forgotten around it, as a new process has neither. */
    @Before fun start() {
        // Each test's repository comes from the component started here, which is pointed at this
        // server's URL without its trailing slash.
        startAppProcess(server.baseUrl.removeSuffix("/"))
    }

    @After fun stop() {
        // Runs after every test, passing or failing, so the next test starts with a fresh process
        // and a fresh server.
        server.close()
        forgetAppProcess()
    }

    /** With no dynamic page (and none cached) the static one shows: its widgets become carousel, poll and giveaway rows; an unknown one none. */
    @Test fun theStaticHomepageAloneBecomesCarouselPollAndGiveawayRows() = runBlocking {
        // There are four rows: a comic carousel, a poll the profile voted option 2 in, a giveaway
        // with a win code, and a widget of a type the mapper does not know.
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
        // No dynamic page is stored on the server, so the repository's single emission holds the
        // static page alone.
        val rows = ((repository().getHomepageSection(Type.Discovery).single() as Success).data as HomepageResponse).toRows()

        val carousel = rows[0].items.single() as Comics
        // A ROUND shape in the JSON becomes TileShape.CIRCLE, and a COMIC preview's code becomes a
        // ComicKey.
        assertEquals(TileShape.CIRCLE, carousel.shape)
        assertEquals(ComicKey("K1"), carousel.previews.single().contentType)
        // Percentages are rounded, so 33.4 gives 33 and 66.6 gives 67. Option 2 is ResultSelected
        // because profileVote is "2", although the options carry numeric ids and the choices carry
        // string ids.
        assertEquals(listOf(ResultNotSelected(33, 1, "Kwik"), ResultSelected(67, 2, "Kwek")), (rows[1].items.single() as PollItem).answerOptions)
        assertEquals(WonOutcome("voucher", "10"), (rows[2].items.single() as GiveawayItem).state)
        // The unknown widget type still yields a row, but that row has no items, so row indexes
        // stay aligned with the JSON.
        assertEquals(emptyList<Any>(), rows[3].items)
        // The static page is requested by a path that ends in the Discovery type's acceptance key.
        assertTrue(server.requests.contains("GET /api/v4/discover/static/${Type.Discovery.acceptanceKey}"))
    }

    @Test fun theHomepageMergesItsDynamicRowsOverTheStaticOnesAndKeepsTheDynamicOneForAFailedLoad() = runBlocking {
        val repository = repository()
        val key = Type.Discovery.acceptanceKey
        // The static page holds a giveaway row and an empty carousel, while the dynamic page below
        // holds a single carousel row.
        server.putHomepage("static", key, """{"layout": {"rows": [
            {"widgets": [{"type": "Widget.Post.Giveaway", "title": "Winactie", "trackingId": "g1",
              "content": {"id": "g-1", "title": "Win", "content": "Doe mee", "winCode": {"type": "voucher", "value": "10"}}}]},
            {"widgets": [{"type": "Widget.Carousel.Comics", "title": "Vast", "trackingId": "c0", "shape": "ROUND", "tags": [], "previews": []}]}
        ]}}""")
        server.putHomepage("dynamic", key, """{"layout": {"rows": [
            {"widgets": [{"type": "Widget.Carousel.Comics", "title": "Voor jou", "trackingId": "c1", "shape": "ROUND",
              "tags": [4], "previews": [{"contentType": "COMIC", "code": "K1", "title": "Strip", "thumbnail": "k1.png", "publishedDate": null}]}]}
        ]}}""")
        // In the merged result, the dynamic carousel is row 0 and the static carousel, with its
        // empty previews, is row 1.
        val rows = ((repository.getHomepageSection(Type.Discovery).single() as Success).data as HomepageResponse).toRows()
        assertEquals(listOf("K1"), (rows[0].items.single() as Comics).previews.map { (it.contentType as ComicKey).code })
        assertEquals(emptyList<Any>(), (rows[1].items.single() as Comics).previews)

        // Only the next dynamic request fails, with status 500. The repository still emits
        // Success, and row 0 is still the dynamic carousel from the earlier load.
        server.failNext("/api/v4/discover/dynamic", 500)
        val again = ((repository.getHomepageSection(Type.Discovery).single() as Success).data as HomepageResponse).toRows()
        assertEquals(listOf("K1"), (again[0].items.single() as Comics).previews.map { (it.contentType as ComicKey).code })
    }

    @Test fun aBirthdayPostBecomesABirthdayItemAndItsPopupAnImagePost() = runBlocking {
        val repository = repository()
        // Posts are registered under birthday-7 and birthday-popup-7. As the assertions show,
        // fetchBirthday(7, 0) returns the first and fetchBirthday(7, 1) returns the popup.
        server.addPost(mapOf("id" to "b-7", "title" to "Hoera!", "callToAction" to "Vier mee"), "birthday-7")
        server.addPost(mapOf("id" to "bp-7", "title" to "Gefeliciteerd"), "birthday-popup-7")

        val item = (repository.fetchBirthday(7, 0).single() as Success).data as BirthdayItem
        // The tracking id is the fixed "birthday" rather than the post id, and callToAction
        // becomes the button text.
        assertEquals(listOf("b-7", "Hoera!", "birthday", "Vier mee"), listOf(item.id, item.title, item.trackingId, item.buttonText))
        assertEquals("Gefeliciteerd", ((repository.fetchBirthday(7, 1).single() as Success).data as ImageItem).title)
        // No post exists for 8, and the repository emits a Failure rather than throwing.
        assertTrue(repository.fetchBirthday(8, 0).single() is Failure)
    }

    /**
     * The repository is read from the started app's component when called, so it works only after
     * start() has run.
     */
    private suspend fun repository(): HomepageRepository {
        val component = app.generatedComponent() as AppComponent2
        return component.homepageRepository()
    }
}
