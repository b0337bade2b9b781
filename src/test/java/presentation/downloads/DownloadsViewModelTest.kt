package presentation.downloads

import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.achievements.AchievementsRepository
import app.analytics.EventTracker
import app.buttons.DownloadedState
import app.buttons.DownloadingState
import app.buttons.NotDownloadedState
import app.collection3.CollectionRepository
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
import app.di.AppComponent2
import app.dispatch2.Dispatcher
import app.download.DownloadMetadata
import app.privovan.result.Alert
import app.privovan.result.Success
import app.privovan.result.failureOf
import featuredialog.RemoveDownloadedItemContent
import ui.text.FormattedStringResource
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import download.state.ReaderCloseable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.text.ClosableScope
import ui.text.StringResource
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager

/**
 * The download button's handling that the comic and edition screens delegate to, on the app's
 * collection (component case 37), achievements and analytics: removing a downloaded comic takes it
 * out of the downloads database, says so and tracks download_delete; adding one says so and tracks
 * download_click, or shows the offline limit when the add is refused; the button's other states
 * ask for Wi-Fi, or tell that the item is downloaded or still downloading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class DownloadsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    @Before @After fun forget() = forgetWorkManager()

    private fun <T> await(read: () -> T?): T {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun viewModel(addOffline: ReaderCloseable? = null): DownloadsViewModel {
        FirebaseApp.initializeApp(context)
        initializeWorkManager(context, object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        })
        // Adding waits for the add-offline use cases (app/comic, not in the build): these tests
        // take the removing and the button's states.
        val noAdd = object : ReaderCloseable {
            override suspend fun execute(id: String) = throw UnsupportedOperationException()
            override fun close() {}
        }
        return DownloadsViewModel(
            component.collectionRepository.get() as CollectionRepository,
            addOffline ?: noAdd,
            addOffline ?: noAdd,
            component.achievementsRepository.get() as AchievementsRepository,
            Dispatcher(0, context),
            EventTracker(component.analyticsTracker.get()),
            ClosableScope(Dispatchers.IO, Dispatchers.IO),
        )
    }

    @Test fun removingADownloadedComicTakesItOutOfTheDownloads() {
        val viewModel = viewModel()
        val database = component.bookmarkDataSource.get()
        // Room refuses the main thread: the database is read and written on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            performBlocking(database, false, true) { connection ->
                database.downloadDao.comicInsertAdapter.insert(connection, ComicInfoEntity("comic-1", "c.png", 5, "De schat", "Sub", "About", null, true, 1_700_000_000_000, false))
                database.downloadDao.pageInsertAdapter.insert(connection, PageInfoEntity("p1", "comic-1", "pkg-p1", "https://example.test/p1", "/files/p1.png", false))
            }
        }
        ShadowFirebaseAnalytics.logged.clear()

        viewModel.startDownload(DownloadMetadata("comic-1", "De schat", false, DownloadedState(3)))

        assertEquals(StringResource(R.string.message_removed_from_downloads), await { viewModel.messages.value })
        val (name, params) = await { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "download_delete" } }
        assertEquals("download_delete" to listOf("comic-1", "De schat"), name to listOf(params!!.getString("comic_id"), params.getString("comic_title")))
        val comics = runBlocking(Dispatchers.IO) {
            performBlocking(database, true, false) { c ->
                c.prepare("SELECT id FROM comics").use { s -> buildList { while (s.step()) add(s.getText(0)) } }
            }
        }
        assertEquals(emptyList<String>(), comics)
        viewModel.close()
    }

    @Test fun theButtonsStatesAskForWifiOrTellTheItemsState() {
        val viewModel = viewModel()
        (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = false
        val notDownloaded = DownloadMetadata("e-1", "Jaargang 1952", true, NotDownloadedState)
        val downloaded = DownloadMetadata("c-1", "De schat", false, DownloadedState(3))
        val downloading = DownloadMetadata("c-2", "Het eiland", false, DownloadingState(40))

        listOf(notDownloaded, downloaded, downloading).forEach(viewModel::handleDownloadState)

        assertEquals(notDownloaded, await { viewModel.pendingWifiDownloads.value })
        assertEquals(downloaded, await { viewModel.networkErrorEvents.value })
        assertEquals(downloading, await { viewModel.unavailableEvents.value })
        viewModel.close()
    }

    @Test fun aDownloadRefusedAtTheOfflineLimitShowsTheLimitAndAnAcceptedOneSaysAdded() {
        // The add-offline use cases (app/comic, not in the build) answer as they do: the offline
        // limit's Alert for "full", the stored item otherwise.
        val limit = Alert(FormattedStringResource(R.string.message_added_to_downloads, listOf(10, 10)), StringResource(R.string.message_removed_from_downloads))
        val viewModel = viewModel(object : ReaderCloseable {
            override suspend fun execute(id: String) = if (id == "full") failureOf(limit) else Success(id)
            override fun close() {}
        })
        ShadowFirebaseAnalytics.logged.clear()

        viewModel.enqueueDownload(DownloadMetadata("full", "Jaargang 1952", true, NotDownloadedState))
        assertEquals(RemoveDownloadedItemContent(limit.title, true), await { viewModel.errorEvents.value })

        viewModel.enqueueDownload(DownloadMetadata("c-1", "De schat", false, NotDownloadedState))
        assertEquals(StringResource(R.string.message_added_to_downloads), await { viewModel.messages.value })
        val (_, params) = await { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "download_click" } }
        assertEquals(listOf("c-1", "De schat"), listOf(params!!.getString("comic_id"), params.getString("comic_title")))
        viewModel.close()
    }
}
