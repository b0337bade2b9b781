/*
 * Holds the email field, which is required in the account JSON response.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountInfoResponse(
    @Json(name = "email") val email: String,
)
