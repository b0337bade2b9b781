/*
 * Declares the Retrofit calls for comics: two paged list queries, plus progress and detail lookups
 * by comic id. Returning Response lets callers read the HTTP status and error body, because
 * Retrofit does not throw for non-2xx codes with that return type.
 */
package app.comic

import nl.garnolin.donaldduck.data.comic.ComicListResponse
import nl.garnolin.donaldduck.data.comic.ComicProgressResponse
import nl.garnolin.donaldduck.data.comic.ComicResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API endpoints for Comics.
 */
interface ComicApi {
    /**
     * The leading slash resolves each path against the base URL's host root, so any path in the
     * base URL is dropped.
     */
    @GET("/api/v3/comics")
    suspend fun getComics(
        @Query("tags") tags: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
        @Query("order") order: String
    ): Response<ComicListResponse>

    @GET("/api/v3/comics/unread")
    suspend fun getUnreadComics(
        @Query("tags") tags: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
        @Query("order") order: String
    ): Response<ComicListResponse>

    @GET("/api/v2/comic/{id}/progress")
    suspend fun getComicProgress(
        @Path("id") id: String
    ): Response<ComicProgressResponse>

    @GET("/api/v1/comic/{id}")
    suspend fun getComic(
        @Path("id") id: String
    ): Response<ComicResponse>
}
