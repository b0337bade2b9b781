/*
 * Declares the Retrofit endpoints for the comic and edition collection: reads go to v3 paths and
 * return a CollectionResponse, while saves (PUT with a body) and deletes (id in the path) go to v2
 * paths and return no body. Because these are suspend functions returning Response, HTTP error
 * statuses come back as values to check rather than as exceptions.
 */
package app.collection3

import retrofit2.Response
import nl.garnolin.donaldduck.data.collection.CollectionResponse
import nl.garnolin.donaldduck.data.collection.remote.SaveComicRequest
import nl.garnolin.donaldduck.data.collection.remote.SaveEditionRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface CollectionApi {
    @GET("/api/v3/collection/comics")
    suspend fun getComics(): Response<CollectionResponse>

    @GET("/api/v3/collection/editions")
    suspend fun getEditions(): Response<CollectionResponse>

    @PUT("/api/v2/collection/comics")
    suspend fun saveComic(@Body request: SaveComicRequest): Response<Void>

    @PUT("/api/v2/collection/editions")
    suspend fun saveEdition(@Body request: SaveEditionRequest): Response<Void>

    @DELETE("/api/v2/collection/comic/{id}")
    suspend fun deleteComic(@Path("id") id: String): Response<Void>

    @DELETE("/api/v2/collection/edition/{id}")
    suspend fun deleteEdition(@Path("id") id: String): Response<Void>
}
