/*
 * Lays out an optional ordering slot ahead of the main content inside one full-width custom
 * layout, and adds Flow helpers that run a callback for each value. In split mode the children are
 * a centered Column holding ordering, then the nodes firstToDisplay emits. Otherwise only
 * firstToDisplay's nodes are emitted.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import app.layout.SideBySideMeasurePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

@Composable
fun LayoutWithSlots(
    firstToDisplay: @Composable () -> Unit,
    ordering: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    splitMode: Boolean = true
) {
    // Rebuilt only when splitMode changes, so recompositions in the same mode reuse one policy.
    val measurePolicy = remember(splitMode) { SideBySideMeasurePolicy(splitMode) }
    Layout(
        content = {
            if (splitMode) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ordering()
                }
            }
            firstToDisplay()
        },
        modifier = modifier.fillMaxWidth(),
        measurePolicy = measurePolicy
    )
}

/**
 * Like the next two helpers, this only wraps onEach, so flowOn runs in the collector's context
 * before each value passes downstream.
 */
fun <T> Flow<T>.flowOnDefault(
    flowOn: (T) -> Unit
) = onEach { value: T -> flowOn(value) }

fun <T> Flow<T>.flowOnIo(
    flowOn: (T) -> Unit
) = onEach { value: T -> flowOn(value) }

fun <T> Flow<T>.flowOnMain(
    flowOn: (T) -> Unit
) = onEach { value: T -> flowOn(value) }

fun <T> flowOnContext(
    coroutineContext: suspend (T) -> Unit,
    flowOn: Flow<T>
) = flowOn.onEach { value: T -> coroutineContext(value) }
