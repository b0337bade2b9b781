package app.di.differences

import analytics2.AnalyticsTracker
import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import androidx.room.Room
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.cache2.ExpiringCache
import app.network.PendingQueueHolder
import app.privovan.ResourcePair
import app.profile2.ProfileRepository
import birthday.ResourceProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import profiles.ProfileRepositoryImpl
import search.SearchHistory
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import android.graphics.PointF
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.auth.errors.LoginState
import app.auth3.SessionManager2
import app.auth3.TokenStore
import app.database.PuzzleEventSource
import app.di.AppModule
import app.differences.DifferencesGame
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import auth.orientation.OrientationAuthViewModel
import clock.ClockUtils
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lifecycle.StateCollector
import android.os.Looper
import network.ApiModule
import org.robolectric.Shadows.shadowOf
import orientation.OrientationTracker
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recommendations.CachedRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.home.HomeBackendServer
import ui.text.ClosableScope
import java.io.File

/**
 * The differences screen's view model loads its puzzle when it is made, tells analytics the puzzle
 * was opened and shows the differences found; cleared, it tells how many were found and closes
 * the game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class DifferencesViewModelTest {
    @get:Rule val folder = TemporaryFolder()
    private val backend = HomeBackendServer()

    @Before @After fun forget() = forgetWorkManager()

    @After fun stop() = backend.close()

    @Test fun theViewModelLoadsItsPuzzle() = runBlocking {
        ShadowFirebaseAnalytics.logged.clear()
        val app = ApplicationProvider.getApplicationContext<Context>()
        backend.addPost(mapOf(
            "id" to "d-7", "title" to "Verschillen",
            "images" to listOf(mapOf("id" to 1, "imageUrl" to "http://img/a.png", "tags" to emptyList<String>()), mapOf("id" to 2, "imageUrl" to "http://img/b.png", "tags" to emptyList<String>())),
            "interactiveAreas" to listOf(mapOf("boundX" to 0.2, "boundY" to 0.2, "boundWidth" to 0.1, "boundHeight" to 0.1), mapOf("boundX" to 0.7, "boundY" to 0.7, "boundWidth" to 0.1, "boundHeight" to 0.1)),
        ))
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        preferences.put(BfmEnvironmentStore.environmentKey, backend.baseUrl)
        val retrofit = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build()
        val scope = ClosableScope(Dispatchers.IO, Dispatchers.IO)
        val loginState = object : LoginState {
            override suspend fun isLoggedIn() = false
            override suspend fun getUserId(): String? = null
            override suspend fun refreshAccessToken() {}
            override suspend fun logout() {}
            override suspend fun fetchAccessToken(): String? = null
        }
        val session = SessionManager2(loginState, TokenStore(preferences), MultiTypeHandler(Unit, Dispatchers.IO))
        val tracker = AnalyticsTracker(app, DoubleCheck.lazy { Unit }, DoubleCheck.lazy { Unit }, DoubleCheck.lazy { OrientationAuthViewModel(session, OrientationTracker(), scope) }, Dispatchers.IO, scope)
        val game = DifferencesGame(ApiModule.provideContentApi(retrofit), PuzzleEventSource(), ClosableScope(Dispatchers.IO, Dispatchers.IO))
        val cache = ExpiringCache(ClockUtils(9), scope)
        val noWorkers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        }
        val searchHistory = SearchHistory(app, ApplicationContextModule(app), Dispatchers.IO)
        val profiles = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO),
            ProfileRepositoryImpl(preferences, Room.inMemoryDatabaseBuilder(app, ProfileInformationDatabase::class.java).build().readingProgressDao, Dispatchers.IO),
            searchHistory, cache, ResourcePair(initializeWorkManager(app, noWorkers), PendingQueueHolder()), ResourceProvider(app), Dispatchers.Default
        )
        val store = ViewModelStore()
        val factory = viewModelFactory {
            initializer {
                DifferencesViewModel(
                    game, CachedRepository(cache, MultiTypeHandler(Unit, Dispatchers.IO)),
                    profiles, searchHistory, tracker, ClockUtils(9),
                    PuzzleEventSource(), Dispatchers.IO, SavedStateHandle(mapOf("puzzleId" to "d-7", "hasTimer" to "true")),
                )
            }
        }
        val viewModel = ViewModelProvider.create(store, factory)[DifferencesViewModel::class.java]

        // As the differences fragment does once its view is there.
        StateCollector.collect(viewModel)
        fun <T> shown(read: (Any?) -> T?): T {
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); read(viewModel.state.value)?.let { return it }; Thread.sleep(20) }
            error("not shown")
        }
        assertEquals("0 / 2", shown { it as? playstate.Playing }.foundDifferences.resolve(app))
        assertEquals("Verschillen" to null, viewModel.settings.liveData.value)
        game.click(PointF(0.25f, 0.25f))
        assertEquals(1, shown { (it as? playstate.Playing)?.takeIf { p -> p.differences.size == 1 } }.differences.size)
        game.click(PointF(0.75f, 0.75f))
        // No end image: the drawing with the differences is shown with both marked.
        val won = shown { it as? playstate.Finished }
        assertEquals("http://img/b.png" to 2, won.drawable to won.differences.size)
        store.clear()

        assertTrue(game.job == null || game.job!!.isCancelled)
        repeat(100) { if (ShadowFirebaseAnalytics.logged.size < 3) Thread.sleep(20) }
        val events = ShadowFirebaseAnalytics.logged.associate { it.first to it.second!! }
        assertEquals("d-7", events.getValue("differences_puzzle_open").getString("puzzle_id"))
        assertEquals("d-7", events.getValue("differences_puzzle_complete").getString("puzzle_id"))
        assertEquals("2", events.getValue("differences_puzzle_close_click").getString("differences_found"))
    }
}
