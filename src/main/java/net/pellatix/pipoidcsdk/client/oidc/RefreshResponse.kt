/*
 * Models the success case of a sealed reply type as three required string tokens, each bound to
 * its snake_case JSON key.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class RefreshResponse {

    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
    )
}
