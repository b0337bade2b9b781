package push

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.Configuration
import app.consent2.CategoryGroup
import app.consent2.SubscriptionState
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Success
import app.push.PushTokenStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import clock.ClockUtils
import data.categories.CategoryApi
import device.DeviceInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import stubs.platform.PushBackendServer
import storage.CacheListStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PushRegistrarTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = PushBackendServer()

    @After fun stop() = server.close()

    @Test fun theStoredTokenRegistersTheDeviceAndReadsItsCategoriesBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1")
        val environment = BfmEnvironmentStore(false, preferences)
        val push = environment.getEnvironment().pushEnvironment
        server.addCategoryGroup(push.categoryGroupId, "news" to "Nieuws")
        // The push client as the component builds it: push interceptor, Moshi converter.
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .callFactory(OkHttpClient.Builder().addInterceptor(PushInterceptor(environment)).build())
            .build().create(CategoryApi::class.java)
        val registrar = PushRegistrar(
            PushTokenStore(preferences, DeviceInformation(context)),
            MultiTypeHandler(api, Dispatchers.IO),
            environment,
            WorkManager.getInstance(context),
            ClockUtils(9)
        )

        val before = ((registrar.loadPushToken() as Flow<*>).first() as Success<*>).data as CategoryGroup
        assertEquals(SubscriptionState.NOT_SUBSCRIBED, before.categories.single().subscriptionState)

        val wanted = before.copy(categories = before.categories.map { it.copy(subscriptionState = SubscriptionState.SUBSCRIBED) })
        assertEquals(Success(Unit), registrar.registerDevice(wanted))
        assertEquals(push.channelId, server.registrations["token-1"]!!["channelId"])

        val after = ((registrar.loadPushToken() as Flow<*>).first() as Success<*>).data as CategoryGroup
        assertEquals(SubscriptionState.SUBSCRIBED, after.categories.single().subscriptionState)

        // A request that can't reach the backend ends the flow in the error handler's failure.
        server.close()
        assertEquals(Failure(HttpErrorType(HttpErrorKind.CONNECTION)), (registrar.loadPushToken() as Flow<*>).first())
    }
}
