/*
 * Declares a Retrofit endpoint that claims a giveaway by id and returns the raw HTTP response, so
 * callers can check the status themselves.
 */
package giveaway.api

import retrofit2.Response

import nl.garnolin.donaldduck.data.giveaway.remote.GiveawayResult

import retrofit2.http.GET
import retrofit2.http.Path

interface GiveawayApi {

    @GET("/api/v1/giveaway/claim/{id}")
    suspend fun claimGiveaway(@Path("id") id: String): Response<GiveawayResult>

}
