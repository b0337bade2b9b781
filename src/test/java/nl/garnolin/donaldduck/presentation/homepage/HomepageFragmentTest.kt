package nl.garnolin.donaldduck.presentation.homepage

import analytics2.ShadowFirebaseAnalytics
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import nl.garnolin.donaldduck.components.carousel.DuckCarousel
import nl.garnolin.donaldduck.components.cards.poll.DuckPollCard
import nl.garnolin.donaldduck.components.cards.quiz.DuckQuizCard
import nl.garnolin.donaldduck.components.cards.tile.DuckTileCard
import nl.garnolin.donaldduck.components.error.ErrorView
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.UnknownKind
import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.nextStarted
import app.feed.model.LostOutcome
import app.feed.model.UnclaimedState
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity
import android.content.Intent
import nl.garnolin.donaldduck.run.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.home.HomeBackendServer

/** MainActivity starts at its discover tab, HomepageFragment, which shows the feed that the backend serves. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class HomepageFragmentTest {
    private val server = HomeBackendServer()

    private val GIVEAWAY = """{"type": "Widget.Post.Giveaway", "title": "Winactie", "trackingId": "g1",
        "content": {"id": "g-1", "title": "Win een strip", "content": "Doe mee"}}"""

    /** A new process starts without WorkManager, App Startup, the audio SDK (which MainActivity's player slot reads) or Media3's sessions. */
    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        // The feed is personalised for the selected profile (app.personalization.ProfileContext).
        selectProfile()
        ShadowFirebaseAnalytics.logged.clear()
    }

    /** The activity a test started: destroyed after it, so that its view models stop loading. */
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        forgetAppProcess()
    }

    /** MainActivity shows the discover feed; clicking the giveaway card claims it at the backend; the card then shows the outcome, and its click the prize. */
    @Test fun clickingTheGiveawayCardClaimsIt() {
        server.putGiveaway("g-1", "WIN", "voucher", "10")
        server.putGiveaway("g-2", "LOSE")
        val card = feedCard<DuckItemCard>(GIVEAWAY)
        // MainActivity shows the discover feed: the unclaimed giveaway card.
        assertEquals("Winactie", card.title.toString())
        assertEquals("Win een strip", card.subtitle.toString())
        assertEquals(R.id.giveaway_card_unclaimed, card.id)
        card.binding.cardContent.performClick()
        val list = card.parent as RecyclerView
        val won = waitFor { list.laidOut().firstOrNull { it.id == R.id.giveaway_card_won } } as DuckItemCard
        assertEquals(listOf("g-1"), server.claims.toList())
        // The won card's click shows its prize in a toast, and claims nothing more.
        won.binding.cardContent.performClick()
        val toast = waitFor { ShadowToast.getLatestToast() }
        assertEquals("10", toast.view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        assertEquals(listOf("g-1"), server.claims.toList())
        // The screen's giveaway repository: a lost claim gives the lost outcome, a failed one leaves the giveaway unclaimed.
        val giveaways = shown<HomepageFragment>().viewModel.giveawayRepository
        runBlocking {
            assertEquals(LostOutcome(null, null), giveaways.claim("g-2"))
            assertEquals(UnclaimedState.INSTANCE, giveaways.claim("g-3"))
        }
        assertEquals(listOf("g-1", "g-2"), server.claims.toList())
    }

    /** Clicking an answer of the poll card votes for it at the backend. */
    @Test fun clickingAPollAnswerVotes() {
        server.putPoll("poll-1", 1, 2)
        val card = feedCard<DuckPollCard>("""{"type": "Widget.Post.Poll", "title": "Peiling", "trackingId": "p1", "tags": [],
            "content": {"id": "poll-1", "category": "Peilingen", "question": "Wie?",
              "options": [{"id": 1, "optionText": "Kwik"}, {"id": 2, "optionText": "Kwek"}]}}""")
        assertEquals("Peilingen", card.title.toString())
        val answers = card.binding.answersList
        val kwek = waitFor { answers.laidOut().getOrNull(1) }
        kwek.performClick()
        waitFor { server.votes["poll-1"]?.toList()?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(2L), server.votes["poll-1"]?.toList())
    }

    /**
     * Answering the quiz card, by a signed-in user's selected profile, shows its options answered (the right
     * one chosen marked) and queues the right answer as the profile's achievement event.
     */
    @Test fun answeringTheQuizCardMarksItsOptions() {
        val application = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val component = application.generatedComponent() as AppComponent2
        nl.garnolin.donaldduck.run.appWorkManager(application)
        try {
            val card = feedCard<DuckQuizCard>("""{"type": "Widget.Post.Quiz", "title": "Quiz", "trackingId": "q1", "tags": [],
                "content": {"id": "q-1", "category": "Quizzen", "question": "Wie?",
                  "options": [{"optionText": "Kwik", "isRightAnswer": false}, {"optionText": "Kwek", "isRightAnswer": true}]}}""")
            assertEquals("Quizzen", card.title.toString())
            // The user signs in once the feed shows.
            runBlocking { component.preferencesStorage.get().put(app.auth3.TokenStore.accessTokenKey, "token-1") }
            waitFor { card.binding.answersList.laidOut().getOrNull(1) }.performClick()
            val list = card.parent as RecyclerView
            val answered = waitFor {
                list.laidOut().filterIsInstance<DuckQuizCard>().firstOrNull()?.answers?.takeIf { a -> a.options.any { it.type != UnknownKind } }
            }
            assertEquals(listOf(AudioContent, CorrectState), answered.options.map { it.type })
            val queue = component.achievementsRepository.get().queue.get().workQueue.pendingQueue
            val request = waitFor { queue.firstOrNull() } as nl.garnolin.donaldduck.data.achievements.send.EventRequest
            assertEquals("QUIZ_SOLVED", request.eventName)
            assertEquals("q-1", request.targetValues?.get("targetId"))
        } finally {
            workqueue.forgetWorkManager()
        }
    }

    /** The library tab is a HomepageFragment too: it loads the library's homepage and shows its feed. */
    @Test fun theLibraryTabShowsTheLibraryHomepage() {
        server.putHomepage("static", Type.Library.acceptanceKey, """{"layout": {"rows": [{"widgets": [$GIVEAWAY]}]}}""")
        val activity = startMain(GIVEAWAY)
        waitFor { activity.findViewById<RecyclerView>(R.id.main_recycler_view)?.laidOut()?.firstOrNull() }
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_library
        val library = waitFor { (shownFragment(activity) as? HomepageFragment)?.takeIf { it.type == Type.Library } }
        firstCard<DuckItemCard>(library)
        assertTrue(server.requests.any { it.startsWith("GET /api/v4/discover/static/${Type.Library.acceptanceKey}") })
        // Each tab's page is tracked as it resumes, under the activity's title, its tab's name (its screen view).
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "ontdek" } }
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "bibliotheek" } }
    }

    /** A page that fails to load shows the error view; its button loads the page again, as the pull to refresh does (tracked as its refresh). */
    @Test fun aFailedLoadShowsTheErrorViewWhoseButtonLoadsAgain() {
        // The app's HTTP client asks a server error again (its cache may answer): fail both.
        server.failNext("/api/v4/discover/static", 500, 500)
        val activity = startMain(GIVEAWAY)
        val error = waitFor { activity.findViewById<ErrorView>(R.id.error_view)?.takeIf { it.visibility == View.VISIBLE } }
        error.binding.button.performClick()
        waitFor { server.requests.count { it.startsWith("GET /api/v4/discover/static/") }.takeIf { it == 3 } }
        val refresh = waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "discover_refresh" } }
        assertEquals("swipe_to_refresh", refresh.second?.getString("origin"))
    }

    /** The QA card shows its question; its click shows the answer. */
    @Test fun clickingTheQaCardShowsItsAnswer() {
        val card = feedCard<DuckItemCard>("""{"type": "Widget.Post.Qa", "title": "Vraag", "trackingId": "qa1", "tags": [],
            "content": {"id": "qa-1", "category": "Vragen", "question": "Hoe oud is Donald?", "answer": "Negentig"}}""")
        assertEquals("Hoe oud is Donald?", card.subtitle.toString())
        assertEquals(View.GONE, card.binding.answer.visibility)
        card.binding.cardContent.performClick()
        assertEquals(View.VISIBLE, card.binding.answer.visibility)
        assertEquals("Negentig", card.answer.toString())
    }

    /** A post card's title bar (with a call to action) opens the posts of its tags, in the category screen (PostCategoryFragment). */
    @Test fun clickingAPostCardsTitleBarOpensItsPosts() {
        server.addListItem("post", mapOf("type" to "Widget.Post.Image", "title" to "Nieuws", "trackingId" to "i9", "tags" to listOf(4),
            "content" to mapOf("id" to "i-9", "title" to "Berichten", "content" to "Een nieuwe strip", "images" to emptyList<Any>())), "4")
        val card = feedCard<DuckItemCard>("""{"type": "Widget.Post.Image", "title": "Plaat", "callToAction": "Alle berichten", "trackingId": "i1", "tags": [4],
            "content": {"id": "i-1", "title": "Platen", "content": "Een plaat", "images": []}}""")
        card.binding.itemCardTitle.performClick()
        val category = shown<nl.garnolin.donaldduck.presentation.posts.PostCategoryFragment>()
        val post = firstCard<DuckItemCard>(category)
        assertEquals("Een nieuwe strip", post.description.toString())
        assertTrue(server.requests.any { it.startsWith("GET /api/v3/discover/post?tags=4") })
    }

    /** A reader card shows its comic's post; its click opens the reader at that comic. */
    @Test fun clickingAReaderCardOpensTheReader() {
        val card = feedCard<DuckItemCard>("""{"type": "Widget.Post.Reader", "title": "Lezen", "callToAction": null, "detailPageTitle": null,
            "trackingId": "r1", "tags": [], "content": {"id": "r-1", "category": "Strips", "title": "Donald op reis", "content": "Lees verder",
              "images": [], "referenceType": "COMIC", "referenceId": "c-7", "buttonText": null}}""")
        assertEquals("Lezen", card.title.toString())
        assertEquals("Strips", card.subtitle.toString())
        card.binding.cardContent.performClick()
        val next = nextStarted(mainActivity())
        assertEquals("nl.garnolin.donaldduck.presentation.reader.ReaderActivity", next.component!!.className)
        assertEquals(ReaderMode.Comic("c-7"), readerMode(next))
    }

    /**
     * On the selected profile's eighth birthday the feed shows the backend's post tagged birthday-8
     * as a card while the comic it links to is unread; the card opens the reader at that comic.
     */
    @Test fun aBirthdayPutsItsPostInTheFeed() {
        selectProfile(nl.garnolin.donaldduck.domain.profile.overview.Profile("p1", "Kwik", dateOfBirth = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -8) }.time))
        server.addPost(mapOf("id" to "b-8", "title" to "Hoera!", "category" to "Jarig", "action" to mapOf("entityType" to "COMIC", "entityCode" to "c-1")), "birthday-8")
        server.putProgress("c-1", 0.5f)
        val main = startMain(GIVEAWAY)
        val card = waitFor {
            main.findViewById<RecyclerView>(R.id.main_recycler_view)?.laidOut()?.filterIsInstance<DuckItemCard>()?.firstOrNull { it.title.toString() == "Hoera!" }
        }
        assertEquals("Jarig", card.subtitle.toString())
        card.binding.cardContent.performClick()
        assertEquals(ReaderMode.Comic("c-1"), readerMode(nextStarted(mainActivity())))
        // Once the comic is read through, the page loaded again shows the post no more.
        server.putProgress("c-1", 1f)
        shown<HomepageFragment>().viewModel.refresh()
        waitFor { main.findViewById<RecyclerView>(R.id.main_recycler_view)?.laidOut()?.filterIsInstance<DuckItemCard>()?.takeIf { c -> c.isNotEmpty() && c.none { it.title.toString() == "Hoera!" } } }
    }

    /** Clicking an image card opens its image, shown whole (the image preview, which closes on a tap). */
    @Test fun clickingAnImageCardOpensItsImage() {
        val card = feedCard<DuckItemCard>("""{"type": "Widget.Post.Image", "title": "Plaat", "trackingId": "i1", "tags": [],
            "content": {"id": "i-1", "title": "Platen", "content": "Een plaat",
              "images": [{"id": 1, "imageUrl": "https://img.example/i1.png", "width": 16, "height": 9, "tags": []}]}}""")
        assertEquals("Platen", card.subtitle.toString())
        card.binding.cardContent.performClick()
        val next = nextStarted(mainActivity())
        assertEquals("https://img.example/i1.png", next.getStringExtra("imageUrl"))
        val preview = Robolectric.buildActivity(PostPreviewActivity::class.java, next).setup().get()
        assertEquals("https://img.example/i1.png", androidx.lifecycle.ViewModelProvider(preview)[app.di.activities.PostPreviewViewModel::class.java].imageUrl.value)
        preview.findViewById<View>(R.id.post_preview)!!.performClick()
        assertTrue(preview.isFinishing)
    }

    /** Tiles show in the feed; a navigation tile's click (its tag group event) opens the sub homepage of its configuration, which shows that page's feed under its title; back, the homepage shows again. */
    @Test fun clickingANavigationTileOpensItsPage() {
        server.putHomepage("static", "puzzels", """{"layout": {"rows": [{"widgets": [$GIVEAWAY]}]}}""")
        val tile = feedCard<DuckTileCard>("""{"type": "Widget.TileElement.NavigationElement", "title": "Puzzels",
            "trackingId": "n1", "detailPageTitle": "Alle puzzels", "discoveryConfig": "puzzels", "imageUrl": "https://img.example/n1.png"},
            {"type": "Widget.TileElement.ScreenElement", "trackingId": "s1", "screen": "achievements", "imageUrl": "https://img.example/s1.png"},
            {"type": "Widget.TileElement.ContentElement", "title": "Quizzen", "trackingId": "c1", "detailPageTitle": null,
              "tags": [3], "contentType": "QUIZ", "imageUrl": "https://img.example/c1.png"},
            {"type": "Widget.TileElement.TagElement", "title": "Donald", "detailPageTitle": null, "trackingId": "t1",
              "tags": [5], "imageUrl": "https://img.example/t1.png"}""")
        assertEquals("Puzzels", tile.title.toString())
        // The screen, content and tag tiles beside it show their image, and the content and tag tiles their title.
        val row = (tile.parent as RecyclerView).laidOut()
        assertEquals(4, row.size)
        assertTrue(row[1].findViewById<View>(R.id.item_tile_image) != null)
        assertEquals("Quizzen", (row[2] as DuckTileCard).title.toString())
        assertEquals("Donald", (row[3] as DuckTileCard).title.toString())
        tile.performClick()
        val sub = shown<SubHomepageFragment>()
        firstCard<DuckItemCard>(sub)
        assertEquals("Alle puzzels", toolbarTitle(sub))
        assertTrue(server.requests.any { it.startsWith("GET /api/v4/discover/static/puzzels") })
        // The sub page is tracked as it resumes, under its title (its analytics page).
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "Alle puzzels" } }
        // Its spinner goes off with its feed; back, the homepage's rebuilt view does not open the page again.
        waitFor { sub.view!!.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.takeIf { !it.isRefreshing } }
        mainActivity().onBackPressedDispatcher.onBackPressed()
        shown<HomepageFragment>()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownFragment(mainActivity()) is HomepageFragment)
    }

    /** A tag tile on the discover page (the discover delegate's promo tile) opens the reader's recommendations of its first tag. */
    @Test fun clickingATagTileOpensItsRecommendations() {
        val tile = feedCard<DuckTileCard>("""{"type": "Widget.TileElement.TagElement", "title": "Donald", "detailPageTitle": null,
            "trackingId": "t1", "tags": [5, 6], "imageUrl": "https://img.example/t1.png"}""")
        tile.performClick()
        val next = nextStarted(mainActivity())
        assertEquals(ReaderMode.Recommendation("5"), readerMode(next))
    }

    /**
     * Comics carousels show their title and their previews as items of their shape (a rectangle one
     * as overview cards under their titles); a comic item's click opens the reader at that comic.
     */
    @Test fun comicsCarouselsShowTheirItems() {
        val carousel = feedCard<DuckCarousel>("""{"type": "Widget.Carousel.Comics", "title": "Strips", "callToAction": "Alle strips",
            "detailPageTitle": null, "trackingId": "c1", "shape": "SQUARE", "tags": [1], "previews": [
              {"contentType": "COMIC", "code": "7", "title": "Donald op reis", "thumbnail": "https://img.example/p7.png", "publishedDate": null},
              {"contentType": "COMIC", "code": "8", "title": "Dagobert", "thumbnail": "https://img.example/p8.png", "publishedDate": null}]},
            {"type": "Widget.Carousel.Comics", "title": "Verder lezen", "callToAction": null,
            "detailPageTitle": null, "trackingId": "c2", "shape": "RECTANGLE", "tags": [], "previews": [
              {"contentType": "COMIC", "code": "9", "title": "Kwik op zee", "thumbnail": "https://img.example/p9.png", "publishedDate": null}]}""")
        assertEquals("Strips", carousel.title.toString())
        val items = waitFor { carousel.findViewById<RecyclerView>(R.id.items)!!.laidOut().takeIf { it.size == 2 } }
        assertEquals("Donald op reis", items[0].findViewById<TextView>(R.id.title)!!.text.toString())
        // The rectangle carousel's item is an overview card under its title.
        val rectangle = waitFor { (carousel.parent as RecyclerView).laidOut().filterIsInstance<DuckCarousel>().getOrNull(1) }
        val item = waitFor { rectangle.findViewById<RecyclerView>(R.id.items)!!.laidOut().firstOrNull() }
        assertTrue(item.findViewById<View>(R.id.rectangle_image) is nl.garnolin.donaldduck.components.DuckOverviewCard)
        assertEquals("Kwik op zee", item.findViewById<TextView>(R.id.title)!!.text.toString())
        // A comic item's click opens the reader at that comic.
        items[1].performClick()
        val next = nextStarted(mainActivity())
        assertEquals(ReaderMode.Comic("8"), readerMode(next))
    }

    /** A carousel item that links nowhere: the discover delegate cannot open it, so the screen says so. */
    @Test fun aCarouselItemThatLinksNowhereIsUnsupported() {
        val carousel = feedCard<DuckCarousel>("""{"type": "Widget.Carousel.Comics", "title": "Strips", "callToAction": null,
            "detailPageTitle": null, "trackingId": "c4", "shape": "SQUARE", "tags": [], "previews": [
              {"code": "5", "title": "Zomaar", "thumbnail": "https://img.example/p5.png", "publishedDate": null}]}""")
        waitFor { carousel.findViewById<RecyclerView>(R.id.items)!!.laidOut().firstOrNull() }.performClick()
        val toast = waitFor { ShadowToast.getLatestToast() }
        assertEquals(mainActivity().getString(R.string.unsupported_action), toast.view!!.findViewById<TextView>(R.id.message)!!.text.toString())
    }

    /** An editions carousel's title bar (with a call to action) opens the editions overview. */
    @Test fun anEditionsCarouselsTitleBarOpensTheEditions() {
        val carousel = feedCard<DuckCarousel>("""{"type": "Widget.Carousel.Editions", "title": "Weekbladen", "callToAction": "Alle weekbladen",
            "detailPageTitle": null, "trackingId": "e1", "shape": "SQUARE", "tags": [], "previews": [
              {"contentType": "EDITION", "code": "2026-1", "title": "Nummer 1", "thumbnail": "https://img.example/e1.png", "publishedDate": null}]}""")
        carousel.findViewById<View>(R.id.item_tile_title)!!.performClick()
        shown<nl.garnolin.donaldduck.presentation.library.edition.year.EditionYearOverviewFragment>()
    }

    /** An empty carousel's button moves on to the library tab. */
    @Test fun anEmptyCarouselsButtonOpensTheLibraryTab() {
        val carousel = feedCard<DuckCarousel>("""{"type": "Widget.Carousel.Comics", "title": "Strips", "callToAction": null,
            "detailPageTitle": null, "trackingId": "c3", "shape": "SQUARE", "tags": [], "previews": []}""")
        carousel.findViewById<View>(R.id.error_button)!!.performClick()
        val activity = mainActivity()
        waitFor { activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId.takeIf { it == R.id.nav_library } }
    }

    /**
     * The last-read, most-read and followed carousels show their titles and comics (a last-read comic
     * with how far it is read); a comic's click opens the reader at it, tracked under its carousel's kind.
     */
    @Test fun readingCarouselsOpenTheirComics() {
        fun preview(code: String, title: String, progress: Float? = null) = """{"contentType": "COMIC", "code": "$code", "title": "$title",
            "thumbnail": "https://img.example/p$code.png", "publishedDate": null, "progress": $progress}"""
        val first = feedCard<DuckCarousel>("""{"type": "Widget.Carousel.LastRead", "title": "Verder lezen", "callToAction": null,
            "detailPageTitle": null, "trackingId": "l1", "shape": "RECTANGLE", "previews": [${preview("11", "Donald op reis", 0.4f)}]},
            {"type": "Widget.Carousel.MostRead", "title": "Veel gelezen", "trackingId": "m1", "shape": "SQUARE", "previews": [${preview("12", "Dagobert")}]},
            {"type": "Widget.Carousel.Followed", "title": "Gevolgd", "trackingId": "f1", "shape": "ROUND", "previews": [${preview("13", "Kwik")}]}""")
        val carousels = waitFor { (first.parent as RecyclerView).laidOut().filterIsInstance<DuckCarousel>().takeIf { it.size == 3 } }
        assertEquals(listOf("Verder lezen", "Veel gelezen", "Gevolgd"), carousels.map { it.title.toString() })
        val items = carousels.map { c -> waitFor { c.findViewById<RecyclerView>(R.id.items)!!.laidOut().firstOrNull() } }
        assertEquals(listOf("Donald op reis", "Dagobert", "Kwik"), items.map { it.findViewById<TextView>(R.id.title)!!.text.toString() })
        assertEquals(View.VISIBLE, items[0].findViewById<View>(R.id.progress)!!.visibility)
        assertEquals(40, items[0].findViewById<android.widget.ProgressBar>(R.id.progress_bar)!!.progress)
        for ((item, code, kind) in listOf(Triple(items[0], "11", "last_read"), Triple(items[1], "12", "most_read"), Triple(items[2], "13", "followed"))) {
            item.performClick()
            assertEquals(ReaderMode.Comic(code), readerMode(nextStarted(mainActivity())))
            val click = waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "carousel_item_clicked" && it.second?.getString("item_id") == code } }
            assertEquals(kind, click.second?.getString("item_type"))
        }
    }

    /**
     * A content tile opens the category of its kind (PostCategoryFragment): the quizzes of its tags, as cards; an
     * answered quiz shows its options answered (the category's toggleAnswer), then the discover homepage loads again.
     */
    @Test fun clickingAContentTileOpensItsCategory() {
        server.addListItem("quiz", mapOf("type" to "Widget.Post.Quiz", "title" to "Quiz", "trackingId" to "q2", "tags" to listOf(3),
            "content" to mapOf("id" to "q-2", "category" to "Quizzen", "question" to "Wie is de oudste?",
                "options" to listOf(mapOf("optionText" to "Kwik", "isRightAnswer" to true)))), "3")
        val tile = feedCard<DuckTileCard>("""{"type": "Widget.TileElement.ContentElement", "title": "Alle quizzen", "trackingId": "c1",
            "detailPageTitle": null, "tags": [3], "contentType": "QUIZ", "imageUrl": "https://img.example/c1.png"}""")
        tile.performClick()
        val category = shown<nl.garnolin.donaldduck.presentation.posts.PostCategoryFragment>()
        val card = firstCard<DuckQuizCard>(category)
        assertEquals("Quizzen", card.title.toString())
        // The screen's header is the tile's title.
        assertTrue("Alle quizzen" in shownTexts(category.view))
        assertTrue(server.requests.any { it.startsWith("GET /api/v3/discover/quiz?tags=3") })
        val dynamic = { server.requests.count { it.startsWith("GET /api/v4/discover/dynamic/${Type.Discovery.acceptanceKey}") } }
        val loaded = dynamic()
        waitFor { card.binding.answersList.laidOut().firstOrNull() }.performClick()
        val answered = waitFor { firstCard<DuckQuizCard>(category).answers?.takeIf { a -> a.options.any { it.type != UnknownKind } } }
        assertEquals(listOf(CorrectState), answered.options.map { it.type })
        waitFor { dynamic().takeIf { it > loaded } }
    }

    /**
     * Starts MainActivity on a backend whose discover homepage holds the one [widget]; returns its
     * card once the feed shows it.
     */
    private inline fun <reified T : View> feedCard(widget: String): T {
        val started = startMain(widget)
        return waitFor {
            started.findViewById<RecyclerView>(R.id.main_recycler_view)?.laidOut()?.filterIsInstance<T>()?.firstOrNull()
        }
    }

    /** The first card of type [T] that [fragment]'s feed comes to show. */
    private inline fun <reified T : View> firstCard(fragment: androidx.fragment.app.Fragment): T =
        waitFor { fragment.view?.findViewById<RecyclerView>(R.id.main_recycler_view)?.laidOut()?.filterIsInstance<T>()?.firstOrNull() }

    /** The title in [fragment]'s hero toolbar. */
    private fun toolbarTitle(fragment: androidx.fragment.app.Fragment) =
        fragment.view!!.findViewById<DuckHeroToolbar>(R.id.toolbar)!!.findViewById<TextView>(R.id.title)!!.text.toString()

    /** The reader mode that [intent] opens the reader at. */
    private fun readerMode(intent: Intent) = androidx.core.content.IntentCompat.getParcelableExtra(intent, "readerMode", ReaderMode::class.java)

    /** The MainActivity this test started. */
    private fun mainActivity(): MainActivity = started!!.get()

    /** The fragment that [activity]'s main graph shows now. */
    private fun shownFragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** The fragment of type [F] that the main graph of the started MainActivity comes to show. */
    private inline fun <reified F> shown(): F = waitFor { shownFragment(mainActivity()) as? F }

    private fun startMain(widget: String): MainActivity {
        server.putHomepage("static", Type.Discovery.acceptanceKey, """{"layout": {"rows": [{"widgets": [$widget]}]}}""")
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
    }

    /** The list's children once it is measured and laid out on a phone-sized screen. */
    fun RecyclerView.laidOut(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }
}
