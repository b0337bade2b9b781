/*
 * Declares the Retrofit GET call that fetches the signed-in account as JSON, sending the caller's
 * Authorization header value.
 */
package net.pellatix.pipoidcsdk.client.ooas

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface AccountApi {
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    @GET("/account")
    fun getAccount(@Header("Authorization") auth: String): Call<GetAccountInfoResponse>
}
