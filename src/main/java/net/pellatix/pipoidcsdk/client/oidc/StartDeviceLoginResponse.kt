/*
 * Holds a success reply with four required strings (codes and verification URIs) and two required
 * integers, interval and expires_in, each bound to a JSON key.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class StartDeviceLoginResponse {

    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "verification_uri_complete") val verificationUriComplete: String,
        @Json(name = "verification_uri") val verificationUri: String,
        @Json(name = "user_code") val userCode: String,
        @Json(name = "device_code") val deviceCode: String,
        val interval: Int,
        @Json(name = "expires_in") val expiresIn: Int,
    )
}
