/*
 * Holds consent flags as maps from snake_case keys to Boolean? values: a fallback map, a table of
 * other key names, and a mapper from TrackingConsent.
 */
package consent

import be.pellatix.tracking.base.model.TrackingConsent

/**
 * Has the same ten keys as toConsentMap. has_given_consent is false here and true there, while
 * functional and analytics are true in both.
 */
val defaultConsentMap: Map<String, Boolean?> = mapOf(
    "has_given_consent" to false,
    "is_functional" to true,
    "is_analytics" to true,
    "is_personalisation" to false,
    "is_marketing" to false,
    "is_social_media" to false,
    "is_targeted_advertising" to false,
    "is_non_personalised_ads" to false,
    "is_device_location" to false,
    "is_online_gambling_ads" to false,
)

/**
 * Every non-null value is a key of defaultConsentMap. The advertising entries map to null and so
 * have no matching consent key.
 */
val consentKeyAliases: Map<String, String?> = mapOf(
    "functional" to "is_functional",
    "analytics" to "is_analytics",
    "personalisation" to "is_personalisation",
    "marketing" to "is_marketing",
    "socialMedia" to "is_social_media",
    "targetedAdvertising" to "is_targeted_advertising",
    "nonPersonalisedAds" to "is_non_personalised_ads",
    "advertising1" to null,
    "advertising2" to null,
    "advertising3" to null,
    "advertising4" to null,
    "advertising7" to null,
    "advertising9" to null,
    "advertising10" to null,
    "deviceLocation" to "is_device_location",
    "onlineGamblingAds" to "is_online_gambling_ads",
)

/**
 * has_given_consent, is_functional and is_analytics are fixed to true whatever the TrackingConsent
 * holds; only the other seven come from its properties.
 */
fun TrackingConsent.toConsentMap(): Map<String, Boolean?> = mapOf(
    "has_given_consent" to true,
    "is_functional" to true,
    "is_analytics" to true,
    "is_personalisation" to personalisation,
    "is_marketing" to marketing,
    "is_social_media" to socialMediaCookies,
    "is_targeted_advertising" to targetedAdvertising,
    "is_non_personalised_ads" to nonPersonalisedAds,
    "is_device_location" to deviceLocation,
    "is_online_gambling_ads" to contentRecommendation,
)
