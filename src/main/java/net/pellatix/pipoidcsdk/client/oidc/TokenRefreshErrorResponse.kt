/*
 * Models an error reply holding one required error string.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshErrorResponse(
    val error: String,
)
