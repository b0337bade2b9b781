/*
 * Reports SDK errors to a metrics server without blocking the caller. The Retrofit adapter is
 * built once per instance. Each sendErrorMetric call starts its own IO coroutine, fills a request
 * body with the integrator id, device info and the given error, and posts it. Failures are logged
 * and dropped, so the caller never learns whether delivery succeeded.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import android.util.Log
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import be.garnolin.privacy.privacygatesdk.serverUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class MetricsClient(private val integratorId: String) {

    private val baseUrl = serverUrl("https://metrics-host.example")
    private val metricsClientAdapter: MetricsClientAdapter =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient().newBuilder().build())
            .build()
            .create(MetricsClientAdapter::class.java)

    internal fun sendErrorMetric(errorMessage: ErrorMessage, errorType: ErrorType, errorDetails: String){
        // A new scope per call is tied to no lifecycle, so the request keeps running after the
        // caller returns and is never cancelled from here.
        val coroutine = CoroutineScope(Dispatchers.IO + exceptionHandler)
        coroutine.launch {
            try {
                Log.d("PRIVACY_GATE_SDK", "Sending error metrics: $errorType, $errorMessage, $errorDetails")
                metricsClientAdapter.sendMetrics(
                    PostMetricsBody(
                        errorMessage = errorMessage.value,
                        errorDetails = errorDetails,
                        errorType = errorType,
                        integratorId = integratorId,
                        sdkVersion = "2.9.1",
                        mobileOsVersion = deviceInfo.mobileOsVersion,
                        androidApiLevel = deviceInfo.androidApiLevel,
                        device = deviceInfo.device
                    )
                )
            }catch (e: Exception){
                // Catching here stops network or HTTP errors from reaching exceptionHandler.
                Log.e("PRIVACY_GATE_SDK", "Sending error metrics failed", e)
            }
        }
    }
}
