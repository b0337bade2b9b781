package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

/** The main class for interacting with the PrivacyGate SDK. */
public class PrivacyGateSdk(
    integratorId: String,
    legacyConsentId: String?,
    context: Context,
    language: String? = null,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {

    private val consentProvider: ConsentProvider
    private val consentService: ConsentService

    /** Companion object to hold testing utilities. */
    public companion object {

        /**
         * Resets the SDK state for testing purposes by deleting all stored consent data.
         *
         * @param context The application context.
         */
        public fun resetSdkForTesting(context: Context) {
            // Static, so stored consent can be wiped without constructing an SDK instance.
            ConsentRepository.deleteAll(context)
        }
    }

    /** The consent data provider. */
    public val consent: ConsentProvider
        get() = consentProvider

    /**
     * Build order matters: the single metricsService is shared by the repository, config client,
     * consent client and cache, and the single configService by the consent client, cache and
     * service, so it must exist before them.
     */
    init {
        val metricsClient = MetricsClient(integratorId)
        val metricsService = MetricsService(metricsClient)
        val repository = ConsentRepository(context, metricsService)
        val configClient = ConfigClient(metricsService = metricsService)
        val configService = ConfigService(configClient, context)
        val consentClient = ConsentClient(configService, metricsService)
        // legacyConsentId may be null; one resolver instance is given to both the provider and the
        // service, so both read the same consent id.
        val idResolver = ConsentIdResolver(repository, legacyConsentId)
        val cache = ConsentCache(integratorId, repository, consentClient, configService, metricsService)
        // The provider gets only the context and the id resolver, never the cache or the clients.
        consentProvider = ConsentProviderImpl(context, idResolver)
        consentService = ConsentService(
            integratorId,
            language,
            cache,
            idResolver,
            configService,
            metricsService,
            privacyGateSdkRequiredInterface
        )

        // Runs on every construction and logs the integrator id and resolved consent id at debug
        // level.
        Log.d("PRIVACY_GATE_SDK", "Initialized SDK with fields: ")
        Log.d("PRIVACY_GATE_SDK", "integratorId: $integratorId")
        Log.d("PRIVACY_GATE_SDK", "consentId: ${idResolver.consentId}")
    }

    /**
     * Refreshes the consent data.
     * @param activity The activity to interact with.
     * @param accessToken The access token to perform the requests with.
     * @param openModalOptions The options to open the modal with.
     * @return The refreshed consent data.
     */
    public suspend fun refreshConsent(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions? = null
    ): ConsentProvider {
        // Returns the same provider instance every time, once collectConsent has finished
        // suspending.
        consentService.collectConsent(activity, accessToken, openModalOptions)
        return consentProvider
    }

    /**
     * Resurfaces the consent modal.
     * @param activity The activity to interact with.
     * @param accessToken The access token to perform the requests with.
     * @param openModalOptions The options to open the modal with.
     * @return The resurfaced consent data.
     */
    public suspend fun resurface(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions? = null
    ): ConsentProvider {
        // As with refreshConsent, the same provider instance comes back after resurface completes.
        consentService.resurface(activity, accessToken, openModalOptions)
        return consentProvider
    }
}
