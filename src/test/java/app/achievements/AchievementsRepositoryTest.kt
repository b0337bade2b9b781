package app.achievements

import account.VideoOwnerState
import achievements.AchievementsFetcher
import achievements.AchievementsService
import achievements.sending.AchievementEventSender
import analytics.AnalyticsEventMapper
import analytics2.AnalyticsTracker
import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.achievement.AchievementsDatabase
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
import dagger.internal.DoubleCheck
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Achievement
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orientation.OrientationTracker
import profiles.ProfileRepositoryImpl
import retrofit2.Retrofit
import search.SearchHistory
import storage.CacheListStore
import tracking3.TrackingEventListener
import ui.text.ClosableScope

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class AchievementsRepositoryTest {
    @get:Rule val folder = TemporaryFolder()

    /** The test JVM keeps WorkManager between test classes: forget it, so that later tests initialize their own. */
    @After fun forgetWorkManager() = workqueue.forgetWorkManager()

    @Test fun savedAchievementsOfTheSelectedProfileReadBackWithTheirChildren() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(context)
        val database = Room.inMemoryDatabaseBuilder(context, ProfileInformationDatabase::class.java).build()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        val scope = ClosableScope(Dispatchers.IO, Dispatchers.IO)
        val cache = ExpiringCache(ClockUtils(9), scope)
        // Ids 2 and 40, as the component builds them.
        val local = ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO)
        val profiles = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO), local, SearchHistory(context, ApplicationContextModule(context), Dispatchers.IO),
            cache, ResourcePair(workManager, PendingQueueHolder()), ResourceProvider(context), Dispatchers.Default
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
        val tracker = AnalyticsTracker(context, DoubleCheck.lazy { AnalyticsEventMapper() }, DoubleCheck.lazy { TrackingEventListener() }, DoubleCheck.lazy { OrientationAuthViewModel(session, OrientationTracker(), scope) }, Dispatchers.IO, scope)
        val repository = AchievementsRepository(
            session,
            DoubleCheck.lazy { profiles },
            DoubleCheck.lazy { AchievementEventSender(workManager, PendingQueueHolder()) },
            DoubleCheck.lazy { AchievementsDatabase(database.achievementDao, Dispatchers.IO) },
            DoubleCheck.lazy { AchievementsFetcher(service, Dispatchers.IO) },
            cache,
            DoubleCheck.lazy { tracker },
            scope,
            VideoOwnerState(profiles, scope)
        )
        ShadowFirebaseAnalytics.logged.clear()
        local.saveProfiles(listOf(Profile("p1", "Kwik")))
        profiles.setSelectedProfileId("p1")

        repository.saveAchievements(arrayListOf(Achievement(1, "Gold Hat", children = listOf(Achievement(2, "Silver Hat", parentId = 1)))))

        assertEquals("Silver Hat", repository.findLocalAchievement(2)!!.title)
        assertEquals(1, repository.findLocalAchievement(2)!!.parentId)
        assertNull(repository.findLocalAchievement(3))
        // Each achievement handed in is tracked as an action named after it.
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull() }
        assertEquals(listOf("gold_hat_achieved"), ShadowFirebaseAnalytics.logged.map { it.first })
        database.close()
    }
}
