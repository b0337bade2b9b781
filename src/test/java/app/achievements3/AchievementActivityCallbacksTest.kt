package app.achievements3

import account.VideoOwnerState
import achievements.AchievementsFetcher
import achievements.AchievementsService
import achievements.sending.AchievementEventSender
import analytics.AnalyticsEventMapper
import analytics2.AnalyticsTracker
import analytics2.ShadowFirebaseAnalytics
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.achievement.AchievementImage
import app.achievement.AchievementsDatabase
import app.achievements.AchievementsRepository
import app.auth.errors.LoginState
import app.auth3.SessionManager2
import app.auth3.TokenStore
import app.cache2.ExpiringCache
import app.dispatch6.MultiTypeHandler
import app.network.PendingQueueHolder
import app.privovan.ResourcePair
import app.profile2.ProfileRepository
import auth.orientation.OrientationAuthViewModel
import birthday.ResourceProvider
import clock.ClockUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Achievement
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.initializers.LifecycleObserver
import nl.garnolin.donaldduck.initializers.LifecycleObserverEntryPoint
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import orientation.OrientationTracker
import profiles.ProfileRepositoryImpl
import retrofit2.Retrofit
import search.SearchHistory
import storage.CacheListStore
import tracking3.TrackingEventListener
import ui.text.ClosableScope

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AchievementActivityCallbacksTest.GraphApplication::class, shadows = [ShadowFirebaseAnalytics::class])
class AchievementActivityCallbacksTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * An application whose component gives LifecycleObserver the achievement callbacks over [repository]
     * (id 69 as DeveloperLambda builds it) and no-op callbacks for the ids that still wait (id 16, the
     * sign-in state the app's repository needs, waits too).
     */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {
        internal lateinit var repository: AchievementsRepository
        private val none = Provider { object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        } }
        private val component = object : di.AppComponent, LifecycleObserverEntryPoint, GeneratedComponent {
            override fun achievementsUseCaseProvider() = Provider { AchievementActivityCallbacks(repository, ClosableScope(Dispatchers.IO, Dispatchers.IO)) }
            override fun appThemeUseCaseProvider() = none
            override fun forceUpdateUseCaseProvider() = none
            override fun remoteConfigurationUseCaseProvider() = none
            override fun secureFlagUseCaseProvider() = none
            override fun configurationProviderProvider() = none
            override fun warningsUseCaseProvider() = none
            override fun applicationScope() = ClosableScope(Dispatchers.Unconfined, Dispatchers.Unconfined)
        }
        override fun generatedComponent(): Any = component
    }

    /** The test JVM keeps WorkManager between test classes: forget it. */
    @After fun forgetWorkManager() = workqueue.forgetWorkManager()

    /** Achievements saved for the selected profile are announced in one toast when an activity resumes. */
    @Test fun savedAchievementsAreAnnouncedWhenAnActivityResumes() {
        val app = ApplicationProvider.getApplicationContext<GraphApplication>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        val database = Room.inMemoryDatabaseBuilder(app, ProfileInformationDatabase::class.java).allowMainThreadQueries().build()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        val scope = ClosableScope(Dispatchers.IO, Dispatchers.IO)
        val cache = ExpiringCache(ClockUtils(9), scope)
        val local = ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO)
        val profiles = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO), local, SearchHistory(app, ApplicationContextModule(app), Dispatchers.IO),
            cache, ResourcePair(workManager, PendingQueueHolder()), ResourceProvider(app), Dispatchers.Default
        )
        val loginState = object : LoginState {
            override suspend fun isLoggedIn() = true
            override suspend fun getUserId() = "acc-42"
            override suspend fun refreshAccessToken() {}
            override suspend fun logout() {}
            override suspend fun fetchAccessToken() = "access-1"
        }
        val session = SessionManager2(loginState, TokenStore(preferences), MultiTypeHandler(Unit, Dispatchers.IO))
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(AchievementsService::class.java)
        val tracker = AnalyticsTracker(app, DoubleCheck.lazy { AnalyticsEventMapper() }, DoubleCheck.lazy { TrackingEventListener() }, DoubleCheck.lazy { OrientationAuthViewModel(session, OrientationTracker(), scope) }, Dispatchers.IO, scope)
        app.repository = AchievementsRepository(
            session, DoubleCheck.lazy { profiles }, DoubleCheck.lazy { AchievementEventSender(workManager, PendingQueueHolder()) },
            DoubleCheck.lazy { AchievementsDatabase(database.achievementDao, Dispatchers.IO) }, DoubleCheck.lazy { AchievementsFetcher(service, Dispatchers.IO) },
            cache, DoubleCheck.lazy { tracker }, scope, VideoOwnerState(profiles, scope)
        )
        val symbol = File(folder.root, "gold_hat.png")
        symbol.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking {
            local.saveProfiles(listOf(Profile("p1", "Kwik")))
            profiles.setSelectedProfileId("p1")
            app.repository.saveAchievements(arrayListOf(Achievement(1, "Gold Hat", images = listOf(AchievementImage(symbol.toURI().toString(), listOf("symbol"))))))
        }
        LifecycleObserver().create(app)

        Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { ShadowToast.getLatestToast() }

        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Gold Hat unlocked", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        assertTrue(app.repository.collectedAchievements.isEmpty())
        database.close()
    }
}
