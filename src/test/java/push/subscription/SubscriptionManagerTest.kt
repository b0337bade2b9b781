package push.subscription

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.PushRegistrar
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.platform.PushBackendServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = PushBackendServer()

    @After fun stop() = server.close()

    /** The sign-in layer as the app sees it after a sign-in: one user with a token. */
    private val signedIn = object : LoginState {
        override suspend fun fetchAccessToken(): String? = "access-1"
        override suspend fun isLoggedIn() = true
        override suspend fun getUserId(): String? = "user-1"
        override suspend fun refreshAccessToken() {}
        override suspend fun logout() {}
    }

    @Test fun aSignedInDeviceSubscribesToEveryCategoryOnce() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1")
        val environment = BfmEnvironmentStore(false, preferences)
        val push = environment.getEnvironment().pushEnvironment
        server.addCategoryGroup(push.categoryGroupId, "news" to "Nieuws", "comics" to "Strips")
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(CategoryApi::class.java)
        val tokenStore = PushTokenStore(preferences, DeviceInformation(context))
        val registrar = PushRegistrar(tokenStore, MultiTypeHandler(api, Dispatchers.IO), environment, WorkManager.getInstance(context), ClockUtils(9))
        val session = SessionManager2(signedIn, TokenStore(preferences), MultiTypeHandler(api, Dispatchers.IO))
        val manager = SubscriptionManager(MultiTypeHandler(api, Dispatchers.IO), environment, registrar, session, ClockUtils(9))

        manager.subscribeIfNeeded()
        assertEquals(listOf("news", "comics"), tokenStore.getSubscribedCategories())
        @Suppress("UNCHECKED_CAST")
        val sent = server.registrations["token-1"]!!["categories"] as List<Map<String, Any?>>
        assertTrue(sent.all { it["subscriptionState"] == "SUBSCRIBED" })

        // With categories stored, nothing is asked again.
        server.registrations.clear()
        manager.subscribeIfNeeded()
        assertTrue(server.registrations.isEmpty())
    }
}
