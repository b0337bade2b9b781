/*
 * Registers a device token on a channel for one category group with per-category choices;
 * platformIdentifier defaults to ANDROID.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal data class RegisterDeviceRequest(
    val deviceToken: String,
    val channelId: String,
    val categoryGroupId: String,
    val categories: List<RegisterCategory>,
    val consentRegistrationData: RegisterConsentRegistrationData,
    val platformIdentifier: String = "ANDROID",
    val rootEventTimestamp: String,
)
