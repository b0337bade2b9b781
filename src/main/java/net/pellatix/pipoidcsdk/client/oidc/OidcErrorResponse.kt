/*
 * Models an error reply body; both error_description and error are required strings, and Moshi
 * generates its adapter.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcErrorResponse(
    @Json(name = "error_description") val description: String,
    val error: String,
)
