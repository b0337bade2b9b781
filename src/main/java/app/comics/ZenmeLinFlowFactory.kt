package app.comics

import app.privovan.result.Success
import app.tags.TagsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import nl.garnolin.donaldduck.domain.tags.dtos.Tag

class ZenmeLinFlowFactory(
    val tagsRepository: TagsRepository,
) {
    /**
     * The keyed flows ZenmeLinCollector shares (the
     * view model evicts its keys when it is cleared).
     */
    val cache get() = tagsRepository.videoOwnerState

    /**
     * The first argument maps a comic list to its ids. (It is the library's
     * distinctUntilChangedBy over FlowWrapper, a copy of the library's flow builder; the collector
     * emits results, so the key is the ids of a success's list.)
     */
    fun observeFilteredComics(counter: Int, filterId: String): Flow<Any?> =
        flow(ZenmeLinCollector(this, filterId, counter)).distinctUntilChangedBy { result: Any? ->
            ((result as? Success<*>)?.data as List<Tag>?)?.map(Tag::id)
        }
}
