package app.compose.content

import app.comic2.ComicRepository
import app.dispatch9.TypedHolder
import app.edition.EditionProgress
import comic.ComicProgress
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import network.EditionRepository
import ui.common.UiUtils.Companion.mapResult

/**
 * A flow's body (used by its call in ProfileFilterCollector):
 * the read progress, in percent, of the edition (when [isEdition]) or comic [id], from the editions'
 * or comics' repository that [holder] holds (second, first), as its result.
 */
class ProfileQuery(
    private val isEdition: Boolean,
    private val holder: TypedHolder,
    private val id: String,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(
        if (isEdition) ((holder.second as EditionRepository).fetchEdition(id) as app.privovan.result.Result<*>).mapResult { (it as EditionProgress).totalProgress }
        else ((holder.first as ComicRepository).loadComic(id) as app.privovan.result.Result<*>).mapResult { (it as ComicProgress).progress }
    )
}
