package app.collection

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Both collectors suspend until cancelled; snapshotFlow emits the current value first, so onClick
 * fires at once if it already matches.
 */
class OfflineExpirationCollector(
    private val state: State<Boolean>,
    private val onClick: () -> Unit
) {
    // Calls onClick each time the observed state turns true
    suspend operator fun invoke() {
        snapshotFlow { state.value }
            .distinctUntilChanged()
            .collect { value -> if (value) onClick() }
    }

    // Calls onClick each time the observed state turns false
    suspend fun collectCleared() {
        snapshotFlow { !state.value }
            .distinctUntilChanged()
            .collect { cleared -> if (cleared) onClick() }
    }
}
