/*
 * Declares the one Retrofit call behind TemptationRepository.resolve, a GET of resolve relative to
 * the base URL that Temptation.init ends with a slash. Null arguments, including the Authorization
 * header, are left out of the request. Each freeParams entry becomes its own query parameter.
 */
package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The temptation API: resolves the templates to show for a zone, a user and a piece of content.
 */
internal interface TemptationApi {
    /**
     * Returning Response lets the repository read the status and error body itself, so a non-2xx
     * reply does not throw here.
     */
    @GET("resolve")
    suspend fun resolve(
        @Header("Authorization") authorization: String?,
        @Query("zoneId") zoneId: String,
        @Query("apiKey") apiKey: String,
        @Query("userId") userId: String?,
        @Query("contentId") contentId: String?,
        @Query("contentType") contentType: String?,
        @Query("accessLevel") accessLevel: String,
        @Query("paid") paid: Boolean?,
        @Query("appearance") appearance: String,
        @Query("source") source: String,
        @Query("preferredTemplateType") preferredTemplateType: String,
        @Query("appVersion") appVersion: String,
        @QueryMap freeParams: Map<String, String>,
    ): Response<TemplatesResponseRaw>
}
