package push

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.Configuration
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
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

    /**
     * The push settings' topics (PushSettingsTest takes their path) when the push backend can't be
     * reached: the flow ends in the error handler's failure.
     */
    @Test fun anUnreachableBackendEndsTheTopicsInAFailure() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1")
        val environment = BfmEnvironmentStore(false, preferences)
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

        server.close()
        assertEquals(Failure(HttpErrorType(HttpErrorKind.CONNECTION)), (registrar.loadPushToken() as Flow<*>).first())
    }
}
