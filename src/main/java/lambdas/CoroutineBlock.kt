package lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import presentation.OverviewViewModel
import presentation.ViewState
import kotlin.coroutines.Continuation

/**
 * Work that a view model launches in its scope; [kind] picks which (held nowhere in the first
 * commit: written from its one caller). Kind 15: the edition year overview's load, the years that
 * have editions into its view state (the titles stay).
 */
class CoroutineBlock(
    private val captured: Any,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val viewModel = captured as OverviewViewModel
                val items = viewModel.repository.getEditionYears()
                viewModel.viewState.update { ViewState(it!!.toolbar, it.header, items) }
            }
            else -> throw AssertionError(kind)
        }
    }
}
