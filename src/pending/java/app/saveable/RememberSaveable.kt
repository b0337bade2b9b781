package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember

/**
 * Passes values through unchanged, so only types the registry can store are saveable.
 */
internal val DefaultSaver = Saver<Any?, Any>(
    save = { it },
    restore = { it }
)

fun cannotBeSavedExceptionMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

/**
 * Creates a [Saver] from a pair of save and restore functions.
 */
fun <Original, Saveable : Any> Saver(
    save: SaverScope.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original?
): Saver<Original, Saveable> {
    return object : Saver<Original, Saveable> {
        override fun SaverScope.save(value: Original) = save.invoke(this, value)
        override fun restore(value: Saveable) = restore.invoke(value)
    }
}

@Composable
fun rememberSaveable(vararg inputs: Any?, init: () -> Any?): Any? =
    rememberSaveableWithSaver(*inputs, saver = DefaultSaver, init = init)

@Composable
fun rememberSaveableUsing(vararg inputs: Any?, saver: Saver<*, out Any>, init: () -> Any?): Any? =
    rememberSaveableWithSaver(*inputs, saver = saver, init = init)

@Composable
internal fun rememberSaveableState(): SaveableState {
    // The parent registry is not part of the saved state, so it is set on every composition.
    val state = rememberSaveableUsing(
        saver = SaveableState.Saver,
        init = {
            SaveableState(null)
        }
    ) as SaveableState
    // Assigned after remember so a restored state also picks up the current parent.
    state.parentSaveableStateRegistry = LocalSaveableStateRegistry.current
    return state
}

/**
 * Remembers the value produced by [init] and saves it through [saver] in the current
 * [SaveableStateRegistry].
 *
 * [init] is called when nothing could be restored for this position in the composition,
 * and again whenever [inputs] differ from the ones the remembered value was created with.
 */
@Composable
internal fun rememberSaveableWithSaver(
    vararg inputs: Any?,
    saver: Saver<*, out Any> = DefaultSaver,
    init: () -> Any?
): Any? {
    // Base-36 text of the composite key hash, which keys this position's value in the registry.
    val subKey = currentCompositeKeyHashCode.toString(36)

    @Suppress("UNCHECKED_CAST")
    (saver as Saver<Any?, Any>)

    val registry = LocalSaveableStateRegistry.current

    // A value restored from the registry takes precedence over init
    val holder = remember {
        // If restore returns null, init supplies the value instead.
        val restored = registry?.consumeRestored(subKey)?.let { saver.restore(it) }
        val finalValue = restored ?: init()
        SaveableHolder(saver, registry, subKey, finalValue, inputs)
    }

    // The remembered value is reused only while the inputs stay the same
    val value: Any? = (if (inputs.contentEquals(holder.args)) holder.value else null) ?: init()

    SideEffect(
        remember(holder, saver, registry, subKey, value, inputs) {
            SaveableStateUpdate(
                state = holder,
                saver = saver,
                registry = registry,
                key = subKey,
                value = value,
                args = inputs
            )
        }
    )

    return value
}
