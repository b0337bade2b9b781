package tagdata

import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import retrofit2.Response
import retrofit2.http.GET

/**
 * The tags API on the app's backend (used by ApiModule.provideTagApi and the tags repository's
 * callers): every tag (characters, themes, series, games) with whether the profile follows it.
 */
interface TagApi {
    @GET("/api/v1/tags")
    suspend fun getTags(): Response<List<Tag>>
}
