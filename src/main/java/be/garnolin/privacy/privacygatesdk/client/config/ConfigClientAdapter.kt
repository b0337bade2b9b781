/*
 * Retrofit interface for the single GET whose JSON Gson parses into FetchConfigResponse.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import retrofit2.http.GET

interface ConfigClientAdapter {
    @GET("/sdk-config/android.json")
    suspend fun fetchConfig(): FetchConfigResponse
}
