/*
 * Fetches the SDK's remote timing configuration over HTTP and returns null instead of throwing
 * when the request fails or runs out of time. The Retrofit adapter is built once per instance.
 * fetch runs the call on the IO dispatcher, limits it with the constructor timeout in milliseconds
 * (10000 by default), and reports any failure to the metrics service.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.serverUrl
import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ConfigClient(
    private val timeout: Long = 10000L,
    private val metricsService: MetricsService
) {
    private val baseUrl = serverUrl("https://static.vendor.example")

    internal val configClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(OkHttpClient().newBuilder()
            .build())
        .build()
        .create(ConfigClientAdapter::class.java)

    // Returns null when the config could not be fetched in time or at all.
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetch(): FetchConfigResponse? {
        try {
            return withContext(Dispatchers.IO) {
                withTimeout(timeout) {
                    Log.d("PRIVACY_GATE_SDK", "Fetching external config")

                    configClientAdapter.fetchConfig()
                }
            }
        } catch (e: Exception) {
            // Cancellation of the calling coroutine is rethrown so it propagates. A timeout of
            // this request alone is handled like any other failure and gives null.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Log.w("PRIVACY_GATE_SDK", "error fetching external config", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_SDK_CONFIG, e)
            return null
        }
    }
}
