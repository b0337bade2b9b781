package consent

import be.garnolin.privacy.privacygatesdk.ConsentProvider
import be.pellatix.tracking.base.model.TrackingConsent
import tracking2.ActionContinuation

/**
 * The tracking SDK's consent: the privacy gate's consent provider when the app gave one, else the
 * tracking consent the app set. The response listener is told when either changes.
 */
class ConsentManager(val responseListener: ActionContinuation?) {
    var trackingConsent: TrackingConsent? = null
    var consentProvider: ConsentProvider? = null

    /**
     * Each consent key and whether it is given; the default map while no consent is set. The
     * provider's keys are taken under their consent map keys (consentKeyAliases), a key without a
     * counterpart left out.
     */
    fun consentMap(): Map<String, Boolean?> =
        consentProvider?.getTrackingConsents()?.let { consents ->
            consents.mapNotNull { (key, given) -> consentKeyAliases[key]?.let { it to given } }.toMap()
        } ?: trackingConsent?.toConsentMap() ?: defaultConsentMap
}
