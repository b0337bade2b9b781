/*
 * Models a parsed JSON token reply. Success maps four required snake_case string fields to
 * properties, and @JsonClass asks Moshi to generate its adapter.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class CodeExchangeResponse {

    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "id_token") val idToken: String,
    )
}
