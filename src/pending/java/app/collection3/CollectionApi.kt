package app.collection3

import mj0.r0_2
import nl.garnolin.donaldduck.data.collection.CollectionResponse
import nl.garnolin.donaldduck.data.collection.remote.SaveComicRequest
import nl.garnolin.donaldduck.data.collection.remote.SaveEditionRequest
import pj0.a_2
import pj0.b_2
import pj0.f_2
import pj0.p_2
import pj0.s_2

/**
 * List reads use v3 paths while saves and deletes use v2 paths, so the two sets can change
 * independently.
 */
interface CollectionApi {
    @f_2("/api/v3/collection/comics")
    suspend fun getComics(): r0_2<CollectionResponse>

    @f_2("/api/v3/collection/editions")
    suspend fun getEditions(): r0_2<CollectionResponse>

    @p_2("/api/v2/collection/comics")
    suspend fun saveComic(@a_2 request: SaveComicRequest): r0_2<Void>

    @p_2("/api/v2/collection/editions")
    suspend fun saveEdition(@a_2 request: SaveEditionRequest): r0_2<Void>

    /**
     * Delete paths use the singular segment and take the id as a path parameter, unlike the plural
     * save paths.
     */
    @b_2("/api/v2/collection/comic/{id}")
    suspend fun deleteComic(@s_2("id") id: String): r0_2<Void>

    @b_2("/api/v2/collection/edition/{id}")
    suspend fun deleteEdition(@s_2("id") id: String): r0_2<Void>
}
