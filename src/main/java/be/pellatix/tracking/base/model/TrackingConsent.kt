/*
 * Immutable set of per-category consent flags, one Boolean each, compared and copied by value as a
 * data class.
 */
package be.pellatix.tracking.base.model

data class TrackingConsent(
        val contentRecommendation: Boolean,
        val socialMediaCookies: Boolean,
        val analytics: Boolean,
        val deviceLocation: Boolean,
        val functional: Boolean,
        val marketing: Boolean,
        val nonPersonalisedAds: Boolean,
        val personalisation: Boolean,
        val targetedAdvertising: Boolean
)
