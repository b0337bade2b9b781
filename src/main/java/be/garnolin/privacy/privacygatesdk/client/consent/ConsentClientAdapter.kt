/*
 * Retrofit interface for the consent GET. Retrofit leaves out null query arguments, and the Cookie
 * header carries the access token formatted by ConsentClient.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ConsentClientAdapter {
    @GET("/api/consent")
    suspend fun fetchConsent(
        @Query("authId") authId: String?,
        @Query("integratorId") integratorId: String?,
        @Query("androidApiLevel") apiLevel: String?,
        @Query("sdkVersion") sdkVersion: String?,
        @Query("projection") projection: String?,
        @Header("Cookie") cookieHeader: String?
        ): FetchConsentResponse
}
