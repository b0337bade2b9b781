package tagdata

import app.tags2.TagsEntity
import app.tags3.SubscriptionDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.tags.dtos.Tag

/**
 * A profile's tags in the tags table (used by DeveloperLambda case 81, which builds it with kind
 * 15, unused here: the tags store), read and written on [dispatcher].
 */
class SubscriptionLocalDataSource(val dao: SubscriptionDao, val dispatcher: CoroutineDispatcher, kind: Int) {
    suspend fun getTags(profileId: String): List<Tag> = withContext(dispatcher) {
        dao.getTags(profileId).map { Tag(it.id, it.group, it.name, it.displayName, it.imageUrl, it.thumbnailImageUrl, it.followable, it.following, it.sortKey, it.lastPublishDate) }
    }

    /** Replaces the profile's stored tags with [tags]. */
    suspend fun saveTags(profileId: String, tags: List<Tag>) = withContext(dispatcher) {
        dao.deleteTags(profileId)
        dao.insertTags(tags.map { TagsEntity(0, it.id, profileId, it.group, it.name, it.displayName, it.imageUrl, it.thumbnailImageUrl, it.followable, it.following, it.sortKey.orEmpty(), it.lastPublishDate) })
    }

    /** Marks the profile's stored tag [tagId] followed or not (the tag DAO's update). */
    suspend fun setFollowing(profileId: String, tagId: Int, following: Boolean) = withContext(dispatcher) {
        dao.setFollowing(profileId, tagId, following)
    }
}
