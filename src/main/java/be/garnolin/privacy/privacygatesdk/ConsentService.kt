/*
 * Collects user consent: it reads cached consent and, when that is not valid, suspends the caller
 * while a web-view privacy gate is shown. The gate's callbacks either refresh consent through the
 * cache or run the integrator's login. A login that yields a token leads to another refresh, which
 * may reopen the gate. The caller's continuation is passed through every step, and the consent id
 * is read from the resolver at each use.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every entry point hands openPrivacyGate a continuation; refreshConsent or a valid
 * post-login refresh resumes it, and a failed refresh or login resumes it with the error.
 */
internal class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
) {
    /**
     * A login counts as cancelled only when no access token comes back; any non-null token goes on
     * to a consent refresh.
     */
    private fun loginWasCancelled(doLoginResult: PrivacyGateSdkLoginResult) = doLoginResult.accessToken == null
    /**
     * Logs failures of the coroutines launched by refreshConsent and startLogin; handing the
     * failure to the caller is done separately in their invokeOnCompletion blocks.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", exception)
    }
    
    private fun openPrivacyGate(
        isResurfaced: Boolean,
        activity: Activity,
        language: String?,
        accessToken: String?,
        sdkClientCoroutine: Continuation<Unit>,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean,
    ) {
        // The first callback refreshes using the token this gate was opened with, the second
        // starts a login, and the third forwards analytics events to the integrator.
        WebViewActivity.start(
            consentIdResolver.consentId,
            integratorId,
            isResurfaced,
            purposeToHighlight,
            darkModeEnabled,
            { refreshConsent(sdkClientCoroutine, accessToken) },
            { startLogin(activity, sdkClientCoroutine, darkModeEnabled) },
            { eventName, eventBody -> privacyGateSdkRequiredInterface.onAnalyticsEvent(eventName, eventBody) },
            configService,
            activity,
            language,
            metricsService,
            accessToken,
        )
    }

    private fun refreshConsent(sdkClientCoroutine: Continuation<Unit>, accessToken: String?) {
        // Each call creates its own scope on the Default dispatcher; invokeOnCompletion gets a
        // non-null cause only when the job fails or is cancelled.
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            val info = consentCache.refreshConsent(consentIdResolver.consentId, accessToken)
            // An invalid refreshed consent is counted and replaced by minimal consent in the
            // cache, yet the caller is still resumed normally below.
            if (!info.hasValidConsent) {
                metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                consentCache.cacheMinimalConsent()
            }
            sdkClientCoroutine.resume(Unit)
        }.invokeOnCompletion { cause -> if (cause != null) sdkClientCoroutine.resumeWithException(cause) }
    }
    
    private suspend fun refreshConsentAfterLogin(
        doLoginResult: PrivacyGateSdkLoginResult,
        activity: Activity,
        sdkClientCoroutine: Continuation<Unit>,
        darkModeEnabled: Boolean,
    ) {
        // Refreshes with the token returned by login, not with the token the gate was first opened
        // with.
        val info = consentCache.refreshConsent(consentIdResolver.consentId, doLoginResult.accessToken)

        if (info.hasValidConsent) {
            Log.d("PRIVACY_GATE_SDK", "Valid consent found after login")
            sdkClientCoroutine.resume(Unit)
        } else {
            Log.d("PRIVACY_GATE_SDK", "Invalid consent after login, opening privacy-gate again")
            // The gate is reopened with the login token, so a later refresh from this gate uses
            // it; the same continuation carries over.
            openPrivacyGate(
                false,
                activity,
                language,
                doLoginResult.accessToken,
                sdkClientCoroutine,
                null,
                darkModeEnabled,
            )
        }
    }

    private fun startLogin(activity: Activity, sdkClientCoroutine: Continuation<Unit>, darkModeEnabled: Boolean) {
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            // The integrator's login runs on the Default dispatcher inside this launched
            // coroutine.
            val result = privacyGateSdkRequiredInterface.doLogin(activity)
            if (loginWasCancelled(result)) {
                // After a cancelled login the gate reopens with no token and no highlighted
                // purpose.
                openPrivacyGate(
                    false,
                    activity,
                    language,
                    null,
                    sdkClientCoroutine,
                    null,
                    darkModeEnabled,
                )
            } else {
                refreshConsentAfterLogin(result, activity, sdkClientCoroutine, darkModeEnabled)
            }
        }.invokeOnCompletion { cause -> if (cause != null) sdkClientCoroutine.resumeWithException(cause) }
    }

    suspend fun collectConsent(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) {
        // When cached consent is already valid, the call returns at once and no gate is shown.
        val info = consentCache.getConsent(consentIdResolver.consentId, accessToken)
        if (info.hasValidConsent) {
            return
        }
        // Suspends until the privacy gate resumes the continuation
        suspendCoroutine<Unit> {
            // Null options and a null darkModeEnabled both become false.
            val darkModeEnabled = openModalOptions?.darkModeEnabled ?: false
            openPrivacyGate(
                false,
                activity,
                language,
                accessToken,
                it,
                null,
                darkModeEnabled,
            )
        }
    }

    /**
     * Unlike collectConsent, no cache check is made: the gate always opens, marked as resurfaced
     * and with the optional purpose to highlight.
     */
    suspend fun resurface(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) =
        suspendCoroutine<Unit> {
            val purposeToHighlight = openModalOptions?.purposeToHighlight
            val darkModeEnabled = openModalOptions?.darkModeEnabled ?: false
            openPrivacyGate(
                true,
                activity,
                language,
                accessToken,
                it,
                purposeToHighlight,
                darkModeEnabled,
            )
        }
}
