package app.analytics

import kotlinx.coroutines.CoroutineScope

/**
 * A collection tab's removal of a row, launched in its view model's scope (used by
 * DialogClickListener kind 0, the removal dialog's positive button):
 * kind 2 takes a comic out of the collection, kind 3 an edition (RemoveItemSuspendLambda). The
 * continuation slot is left null by its callers.
 */
internal class CollectionItemTask(
    private val viewModel: CollectionTabViewModel,
    private val item: CollectionViewItem,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> viewModel.unsaveComicFromCollection(item)
            3 -> viewModel.unsaveEditionFromCollection(item)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
