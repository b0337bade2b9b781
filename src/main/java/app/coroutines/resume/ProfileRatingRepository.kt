/*
 * Reads and writes a per-profile integer that is stored as a type 4 saved-data entry for a post.
 * Both methods first look up the selected profile: without one, fetchRating returns 0 and
 * updateRating returns without writing.
 */
package app.coroutines.resume

import app.profile2.ProfileRepository
import data.postsaved.PostSavedDataEntity
import data.postsaved.PostSavedDataStore
import data.postsaved.PostSavedDataTransaction
import category.CacheCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProfileRatingRepository(
    val profileRepository: ProfileRepository,
    val ratingStore: PostSavedDataStore,
) {

    suspend fun fetchRating(postId: String): Int {
        val profile = profileRepository.getSelectedProfile() ?: return 0
        val id = profile.id
        val scope = CacheCategory.EVBEVAN
        // Lookup is keyed by type 4, post and profile id; a missing entry yields 0, and stored
        // text that is not an integer makes toInt throw.
        return if (ratingStore.exists(4, postId, id)) {
            ratingStore.findEntry(type = 4, postId = postId, profileId = profile.id).data.toInt()
        } else {
            0
        }
    }

    /** The stored rating of [postId] (AdventCalendarEventsCoroutine kind 1: the calendar's opened areas), as a flow. */
    fun run(postId: String): Flow<Int> = flow { emit(fetchRating(postId)) }

    suspend fun updateRating(rating: Int, postId: String) {
        val profile = profileRepository.getSelectedProfile() ?: return
        val id = profile.id
        val scope = CacheCategory.EVBEVAN
        // The rating is stored as its decimal string with entity id 0 and is written through a
        // blocking Room call.
        androidx.room.util.performBlocking(
            ratingStore.database,
            false,
            true,
            PostSavedDataTransaction(
                ratingStore,
                PostSavedDataEntity(0, 4, postId, rating.toString(), id),
                0,
            )
        )
    }
}
