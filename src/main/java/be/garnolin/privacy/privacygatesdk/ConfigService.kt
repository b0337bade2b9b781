/*
 * Keeps SDK timing settings in the default shared preferences and exposes them as getters with
 * fixed fallback values. Building the service launches one background refresh on the given scope,
 * which fetches a config and overwrites the stored keys. Each getter reads preferences on every
 * call, so it returns the stored or default value until that refresh writes. A failed, empty or
 * timed-out fetch is only logged and leaves the stored values as they were.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

internal class ConfigService(
    private val configClient: ConfigClient,
    context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler),
) {
    private val preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
    private val mutex = Mutex()

    /**
     * Refresh starts during construction but runs in a coroutine, so the constructor does not wait
     * for the network.
     */
    init {
        refreshConfig()
    }

    val fetchConsentTimeout: Long
        get() = preferenceManager.getLong("dpg-pg-sdk-config-fetch-consent-timeout", 3000L)

    val webViewTimeout: Long
        get() = preferenceManager.getLong("dpg-pg-sdk-config-webview-timeout", 3000L)

    /**
     * ConsentCache reads this as seconds when it sets expiry, so the default of 300 gives five
     * minutes.
     */
    val cacheDuration: Int
        get() = preferenceManager.getInt("dpg-pg-sdk-config-cache-duration", 300)

    private fun refreshConfig() {
        coroutineScope.launch {
            try {
                mutex.withLock {
                    // withTimeout counts milliseconds; when the limit is reached it throws
                    // TimeoutCancellationException, which the catch below logs.
                    withTimeout(30000L) {
                        // A null config skips the write. apply updates the in-memory preferences
                        // at once, so later getter reads see the new values.
                        configClient.fetch()?.let { config ->
                            preferenceManager
                                .edit()
                                .putLong("dpg-pg-sdk-config-fetch-consent-timeout", config.fetchConsentTimeout)
                                .putLong("dpg-pg-sdk-config-fetch-integrator-config-timeout", config.fetchIntegratorConfigTimeout)
                                .putLong("dpg-pg-sdk-config-webview-timeout", config.webViewTimeout)
                                .putInt("dpg-pg-sdk-config-cache-duration", config.cacheDuration)
                                .apply()
                        }
                    }
                }
            } catch (exception: Exception) {
                Log.w("PRIVACY_GATE_SDK", "Refreshing config failed", exception)
            }
        }
    }
}
