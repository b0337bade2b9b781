package app.saveable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import content.ContentItem
import textinput.TextInputSaver

/**
 * Copies a snapshot state into a new state holding the converted value, keeping the
 * original mutation policy.
 */
@Suppress("UNCHECKED_CAST")
internal val MutableStateSaver: (MutableState<Any?>) -> MutableState<Any?> = { state ->
    require(state is SnapshotMutableState<*>)
    val converted = if (state.value != null) TextInputSaver.save(state.value!!) else null
    mutableStateOf(converted, state.policy as SnapshotMutationPolicy<Any?>)
}

/** Ignores the given item and always yields null. */
internal val IgnoreContentItem: (ContentItem) -> Any? = { null }
