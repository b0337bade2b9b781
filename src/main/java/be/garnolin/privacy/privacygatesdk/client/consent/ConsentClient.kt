/*
 * Fetches a user's consent from the consent server and wraps the response in ConsentForStorage.
 * fetch runs the request on the IO dispatcher under a timeout that it reads from ConfigService on
 * every call. It sends the device API level, a fixed SDK version and projection, and the access
 * token as a cookie when there is one. Any failure, including timeout or cancellation, is logged,
 * counted in metrics and rethrown, whereas ConfigClient returns null on failure.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import android.util.Log
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.ConsentForStorage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import be.garnolin.privacy.privacygatesdk.serverUrl
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ConsentClient(
    private val configService: ConfigService,
    private val metricsService: MetricsService
) {
    private val baseUrl = serverUrl("https://consent.vendor.example")

    internal val consentClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(OkHttpClient().newBuilder()
            .build())
        .build()
        .create(ConsentClientAdapter::class.java)

    /**
     * A null token gives an empty string, so the adapter always receives a non-null Cookie value.
     * A token "abc" gives "dpg-component-at=abc".
     */
    private fun createCookieHeader(accessToken: String?): String {
        if (accessToken == null) {
            return ""
        }

        return "dpg-component-at=$accessToken"
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun fetch(consentId: String?, integratorId: String?, accessToken: String?): ConsentForStorage {
        try {
            return withContext(Dispatchers.IO) {
                withTimeout(configService.fetchConsentTimeout) {
                    Log.d("PRIVACY_GATE_SDK", "Fetching consent for consentId: $consentId")
                    // Only whether a token is present is logged, never the token itself.
                    Log.d("PRIVACY_GATE_SDK", "Fetching consent with accessToken present: ${accessToken != null}")

                    val androidApiLevel = deviceInfo.androidApiLevel
                    val cookieHeader = createCookieHeader(accessToken)

                    val response = consentClientAdapter.fetchConsent(consentId, integratorId, androidApiLevel, "2.9.1", "mobile-sdk", cookieHeader)

                    return@withTimeout ConsentForStorage(response)
                }
            }
        } catch (e: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching consent", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_ERROR, e)
            throw e
        }
    }
}
