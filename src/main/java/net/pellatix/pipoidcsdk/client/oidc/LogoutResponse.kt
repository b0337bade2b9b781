/*
 * Models a logout reply; Success has no fields, so any JSON object maps to it.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

sealed class LogoutResponse {

    @JsonClass(generateAdapter = true)
    class Success
}
