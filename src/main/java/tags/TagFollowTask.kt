package tags

import app.tags.TagsRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The comic overview's follow request (used by ActionInvoker kind 14, which makes a flow of it):
 * emits what following ([follow] true) or unfollowing the tag [tagId] gives.
 */
class TagFollowTask(
    private val tagsRepository: TagsRepository,
    private val follow: Boolean,
    private val tagId: Int,
    completion: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(tagsRepository.setFollowing(tagId, follow))
}
