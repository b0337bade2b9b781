package headerconfig

import app.environment3.ConfigViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A header configuration change: DialogClickListener kind 1 (the header configuration dialog's key
 * popup) launches it on the view model's IO dispatcher with the name entered, a null continuation
 * and kind 0: kind 0 adds a header of that name, without a value yet.
 */
class HeaderUpdateTask(
    private val viewModel: ConfigViewModel,
    private val name: String,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.updateHeader(name, null)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
