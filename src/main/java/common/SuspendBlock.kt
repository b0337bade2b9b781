package common

import app.analytics.TabView
import app.collection2.CollectionViewModel
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.presentation.R
import ui.text.StringResource

/**
 * A view model's launched block; [kind] picks whose. Kind 26: the collection screen's tabs
 * (CollectionViewModel) are posted, in the pager's order: everything, the editions, the comics.
 */
class SuspendBlock(
    private val receiver: Any,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            26 -> {
                val viewModel = receiver as CollectionViewModel
                viewModel.loadingState.postValue(
                    listOf(
                        TabView(StringResource(R.string.collection_tab_all), null),
                        TabView(StringResource(R.string.collection_tab_editions), null),
                        TabView(StringResource(R.string.collection_tab_comics), null),
                    ),
                )
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
