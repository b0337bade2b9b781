/*
 * Runs the app under Robolectric against a LibraryBackendStub and drives the comic overview
 * through Compose semantics actions rather than real touches. openOverview is the shared setup: it
 * saves and selects a profile, seeds the stub with a tag and comics, starts MainActivity, opens
 * the filter and taps the character, then returns the nav host and the overview fragment once it
 * shows the wanted title. Each test starts from openOverview, then checks the texts shown or the
 * requests the stub recorded.
 */
package nl.garnolin.donaldduck.presentation.library.comic

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import app.tags.TagsRepository
import kotlinx.coroutines.runBlocking
import navigation.NavigationDirections
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment
import nl.garnolin.donaldduck.presentation.library.comic.overview.ComicOverviewFragment
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import profiles.ProfileRepositoryImpl
import stubs.library.LibraryBackendStub
import zenmelin.Characters

/**
 * The comic overview as the library filter opens it: a character's row opens the comics of its
 * tag, from stubs/server/library, under the character's name; the unread option (its dropdown's
 * sheet) leaves out the comics read; a comic opens its details. Its follow button follows the tag;
 * a follow that fails shows the error and the button as it was.
 */
@RunWith(RobolectricTestRunner::class)
class ComicOverviewTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub and its own request
     * log.
     */
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    /**
     * more adds extra comics of tag 5; first is the title the overview must show before it is
     * returned, "De schat" (c1) by default.
     */
    private fun openOverview(more: Int = 0, first: String = "De schat"): Pair<NavHostFragment, ComicOverviewFragment> {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        // runBlocking makes sure the profile is stored and selected before the activity starts.
        runBlocking {
            (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik")))
            component.profileRepository.get().setSelectedProfileId("p1")
        }
        // Tag 5 is followable, which the follow tests rely on.
        server.addTag("""{"id":5,"group":1,"name":"donald","displayName":"Donald Duck","followable":true,"sortKey":"d"}""")
        server.addComic("""{"id":"c1","tags":["5"],"thumbnailUrl":"t.jpg","imageUrl":"i.jpg","pages":[],"totalMediaSize":1,"title":"De schat","subtitle":"","description":"","interactive":false}""")
        // c3 shares tag 5 with c1; its progress of 1f marks it as read, so the unread option must
        // hide it.
        server.addComic("""{"id":"c3","tags":["5"],"thumbnailUrl":"t.jpg","imageUrl":"i.jpg","pages":[],"totalMediaSize":1,"title":"De reis","subtitle":"","description":"","interactive":false}""")
        server.setProgress("c3", 1f, null)
        // c2 carries only tag 7, so it must never show in tag 5's overview.
        server.addComic("""{"id":"c2","tags":["7"],"thumbnailUrl":"t.jpg","imageUrl":"i.jpg","pages":[],"totalMediaSize":1,"title":"Het feest","subtitle":"","description":"","interactive":false}""")
        // Each extra comic gets a later publish date: it=0 gives 2010-01-01 and it=30 gives
        // 2040-01-01, so with more = 31 "Strip 30" is the newest comic.
        repeat(more) { server.addComic("""{"id":"n$it","tags":["5"],"publishDate":"20${10 + it}-01-01","thumbnailUrl":"t.jpg","imageUrl":"i.jpg","pages":[],"totalMediaSize":1,"title":"Strip $it","subtitle":"","description":""}""") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(NavigationDirections.toZenmeLin(Characters))
        // The filter's bar shows the app's title, "Donald Duck" too: the character is the tappable one.
        val character = waitFor { nodes(main).firstOrNull { "Donald Duck" in texts(it) && SemanticsActions.OnClick in it.config } }
        // The tap is run by invoking the node's OnClick action directly.
        character.config[SemanticsActions.OnClick].action!!.invoke()
        // The lambda yields null until the overview is the primary fragment and shows first.
        val overview = waitFor { (host.childFragmentManager.primaryNavigationFragment as? ComicOverviewFragment)?.takeIf { first in shownTexts(it.view) } }
        return host to overview
    }

    @Test fun aCharacterOpensItsComics() {
        val (host, overview) = openOverview()
        val texts = shownTexts(overview.view).keys
        assertTrue("Donald Duck" in texts)
        assertFalse("Het feest" in texts)
        // The overview asks for the comics of tag 5 only.
        assertTrue(server.requests.any { it.startsWith("GET /api/v3/comics?tags=5") })
        assertTrue("De reis" in texts)

        // The clickable node is the parent of the text node, and so is the one that holds OnClick.
        shownTexts(overview.view).getValue("All").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { "Unread" in shownTexts(it) } }
        shownTexts(sheet).getValue("Unread").config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the read comic is gone while the unread one stays.
        waitFor { shownTexts(overview.view).keys.takeIf { "De reis" !in it && "De schat" in it } }
        assertTrue(server.requests.any { it.startsWith("GET /api/v3/comics/unread?tags=5") })

        shownTexts(overview.view).getValue("De schat").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val details = waitFor { (host.childFragmentManager.primaryNavigationFragment as? ComicDetailsFragment)?.takeIf { "De schat" in shownTexts(it.view) } }
        // Its reader keeps to the character's comics (the tag that the overview was opened on).
        shownTexts(details.view).getValue("Lees de strip").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The reader is started with the tag id "5" in its extras.
        assertEquals("5", nextStarted(host.requireActivity()).extras!!.getString("scopedTagId"))
    }

    /** The end of the list loads the next page (newest first); after another order, the next page follows the first. */
    @Test fun theNextPageFollowsInTheOrderChosen() {
        // This gives 33 comics of tag 5, and the newest, "Strip 30", must be shown first.
        val (host, overview) = openOverview(more = 31, first = "Strip 30")
        // It is a lambda so each use looks up the scrollable node again.
        val grid = { waitFor { nodes(host.requireActivity()).firstOrNull { SemanticsActions.ScrollToIndex in it.config } } }
        // Index 30 is past the first page of 30, which makes the overview load the next page.
        grid().config[SemanticsActions.ScrollToIndex].action!!.invoke(30)
        // The last of the second page (its items come after the first's).
        waitFor { runCatching { grid().config[SemanticsActions.ScrollToIndex].action!!.invoke(33) }.getOrNull()?.takeIf { "De reis" in shownTexts(overview.view) } }

        // Scrolls back to the start before the order button is looked up.
        grid().config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
        waitFor { shownTexts(overview.view)["Newest"] }.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { "Oldest" in shownTexts(it) } }
        shownTexts(sheet).getValue("Oldest").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shownTexts(overview.view)["De schat"] }
        grid().config[SemanticsActions.ScrollToIndex].action!!.invoke(30)
        // Only the order chosen changes the next page's request: index 30, size 30, OLDEST. The
        // first lambda renders the request log as text.
        waitFor({ "${server.requests}" }) { server.requests.firstOrNull { it.startsWith("GET /api/v3/comics?tags=5&index=30&size=30&order=OLDEST") } }
    }

    @Test fun theCharacterIsFollowed() {
        val overview = openOverview().second
        shownTexts(overview.view).getValue("Follow").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        val tags = component.httpClientFactory.get() as TagsRepository
        // Polls the tag from the repository until its following flag is true.
        waitFor { runBlocking { (tags.getTag(5) as Success<Tag>).data.following }.takeIf { it == true } }
        assertTrue("Following" in shownTexts(overview.view))
    }

    @Test fun aFollowThatFailsPutsTheButtonBack() {
        val overview = openOverview().second
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        // With no profile selected the follow has no profile to be stored for.
        runBlocking { component.profileRepository.get().setSelectedProfileId(null) }
        shownTexts(overview.view).getValue("Follow").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Both must hold: the error message is shown and the button reads "Follow" again.
        waitFor { shownTexts(overview.view).keys.takeIf { "Following did not succeed. Try again." in it && "Follow" in it } }
    }
}
