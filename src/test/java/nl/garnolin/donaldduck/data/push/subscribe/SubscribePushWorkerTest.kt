package nl.garnolin.donaldduck.data.push.subscribe

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.auth.errors.LoginState
import app.auth3.SessionManager2
import app.auth3.TokenStore
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import app.push.PushTokenStore
import clock.ClockUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.categories.CategoryApi
import device.DeviceInformation
import dispatchers.DispatchersModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.PushRegistrar
import push.subscription.SubscriptionManager
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.platform.PushBackendServer
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import workqueue.runToEnd
import java.io.File

/**
 * SubscribePushWorker, run by WorkManager as the app's worker factory (id 1) builds it over the
 * subscription manager, subscribes a signed-in device to the push categories and succeeds; once
 * they are stored, a later run asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribePushWorkerTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = PushBackendServer()

    @Before @After fun forget() = forgetWorkManager()

    @After fun stop() = server.close()

    @Test fun theWorkSubscribesASignedInDevice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        lateinit var manager: SubscriptionManager
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName != SubscribePushWorker::class.java.name) null else SubscribePushWorker(appContext, workerParameters, manager, DispatchersModule.backgroundDispatcher())
        }
        val workManager = initializeWorkManager(context, factory)
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        runBlocking { preferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1") }
        val environment = BfmEnvironmentStore(false, preferences)
        server.addCategoryGroup(runBlocking { environment.getEnvironment() }.pushEnvironment.categoryGroupId, "news" to "Nieuws")
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(CategoryApi::class.java)
        val signedIn = object : LoginState {
            override suspend fun fetchAccessToken(): String? = "access-1"
            override suspend fun isLoggedIn() = true
            override suspend fun getUserId(): String? = "user-1"
            override suspend fun refreshAccessToken() {}
            override suspend fun logout() {}
        }
        val tokenStore = PushTokenStore(preferences, DeviceInformation(context))
        val registrar = PushRegistrar(tokenStore, MultiTypeHandler(api, Dispatchers.IO), environment, workManager, ClockUtils(9))
        val session = SessionManager2(signedIn, TokenStore(preferences), MultiTypeHandler(api, Dispatchers.IO))
        manager = SubscriptionManager(MultiTypeHandler(api, Dispatchers.IO), environment, registrar, session, ClockUtils(9))

        val info = workManager.runToEnd(OneTimeWorkRequestBuilder<SubscribePushWorker>().build())
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(listOf("news"), runBlocking { tokenStore.getSubscribedCategories() })
        assertEquals(setOf("token-1"), server.registrations.keys)
        @Suppress("UNCHECKED_CAST")
        assertTrue((server.registrations["token-1"]!!["categories"] as List<Map<String, Any?>>).all { it["subscriptionState"] == "SUBSCRIBED" })

        // With categories stored, a later run asks nothing again.
        server.registrations.clear()
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.runToEnd(OneTimeWorkRequestBuilder<SubscribePushWorker>().build()).state)
        assertTrue(server.registrations.isEmpty())
    }
}
