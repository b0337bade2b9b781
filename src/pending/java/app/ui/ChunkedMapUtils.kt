/*
 * Wraps grid content by remembering a dispatch holder built from the content state and alignment,
 * then passing it with the other arguments to ContentBody. Two helpers split an indexed map or a
 * long-keyed array into chunks of at most 999 entries, in index order, and hand each chunk to a
 * callback.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.animation.defaultDecaySpec
import app.collection.IndexedMap
import app.collection.LongKeyedArray
import androidx.compose.ui.Modifier
import app.compose.grid.ContentState
import app.compose.grid.DispatchHolder
import app.compose.grid.GridContentScope
import app.dispatch7.ScrollState
import app.dispatch3.DispatchLambda
import app.coroutines.CoroutineScopeParam
import app.coroutines.defaultScrollLock
import app.scroll.DefaultFling
import app.scroll.LayoutAlignment
import app.ui.compose.Arrangement3
import app.ui.compose.ContentPadding
import app.ui.compose.OverscrollParams
import app.ui.compose.Padding

@Composable
fun ContentWrapper(
    contentState: ContentState,
    modifier: Modifier,
    scrollState: ScrollState,
    overscroll: OverscrollParams = Padding(0f, 0f, 0f, 0f),
    contentModifier: ContentPadding,
    contentAlignment: Arrangement3,
    horizontalAlignment: LayoutAlignment = defaultDecaySpec().let { decay -> remember(decay) { DefaultFling(decay) } },
    scrollEnabled: Boolean = true,
    scrollLock: CoroutineScopeParam = defaultScrollLock(),
    flingBehavior: GridContentScope.() -> Unit,
) {
    // Rebuilt only when contentState or contentAlignment change, so the same holder survives other
    // recompositions.
    val holder = remember(contentState, contentAlignment) {
        DispatchHolder(DispatchLambda(contentState, contentAlignment, 12))
    }
    ContentBody(
        modifier,
        scrollState,
        holder,
        overscroll,
        horizontalAlignment,
        scrollEnabled,
        scrollLock,
        contentModifier,
        contentAlignment,
        flingBehavior,
    )
}

// Hands the entries to [action] in chunks of at most 999; the same chunk map is cleared and reused.
fun <K, V> forEachChunk(map: IndexedMap<K, V>, action: (IndexedMap<K, V>) -> Unit) {
    val chunk = IndexedMap<K, V>(999)
    val size = map.size
    var index = 0
    var count = 0
    while (index < size) {
        chunk.put(map.keyAt(index), map.valueAt(index))
        index++
        if (++count == 999) {
            action(chunk)
            // Cleared after the callback, so any reference kept by action sees an emptied chunk.
            chunk.clear()
            count = 0
        }
    }
    // Flushes the tail; an empty map never calls action.
    if (count > 0) {
        action(chunk)
    }
}

// Hands the entries to [action] in chunks of at most 999; the same chunk array is cleared and reused.
fun <V> forEachChunk(map: LongKeyedArray<V>, action: (LongKeyedArray<V>) -> Unit) {
    val chunk = LongKeyedArray<V>(999)
    val size = map.size()
    var index = 0
    var count = 0
    while (index < size) {
        chunk.put(map.keyAt(index), map.valueAt(index))
        index++
        if (++count == 999) {
            action(chunk)
            chunk.clear()
            count = 0
        }
    }
    if (count > 0) {
        action(chunk)
    }
}
