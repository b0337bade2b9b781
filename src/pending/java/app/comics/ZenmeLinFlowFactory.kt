package app.comics

import analytics.FlowWrapper
import app.tags.TagsRepository

class ZenmeLinFlowFactory(
    val tagsRepository: TagsRepository,
) {
    /**
     * The first argument maps a comic list to its ids.
     */
    fun observeFilteredComics(counter: Int, filterId: String): `is`.s_2 = `is`.s_2(
        { list: List<Comic> -> list.map(Comic::getId) },
        FlowWrapper(ZenmeLinCollector(this, filterId, counter)),
    )
}
