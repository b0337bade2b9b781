/*
 * One category in a device registration, with a required state and consent reference.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class RegisterCategory(
    val categoryId: String,
    val subscriptionState: SubscriptionStateResponse,
    val consentCategoryData: RegisterConsentData,
)
