/*
 * Copies one composition's saver, value, inputs, registry and key into a SaveableHolder when run;
 * if the registry or key changed, an existing registry entry is moved over.
 */
package app.saveable

internal class SaveableStateUpdate(
    private val state: SaveableHolder<Any?>,
    private val saver: Saver<Any?, Any>,
    private val registry: SaveableStateRegistry?,
    private val key: String,
    private val value: Any?,
    private val args: Array<out Any?>,
) : () -> Unit {
    override fun invoke() {
        var entryIsOutdated = false
        if (state.registry !== registry) {
            state.registry = registry
            entryIsOutdated = true
        }
        if (state.key != key) {
            state.key = key
            entryIsOutdated = true
        }
        state.saver = saver
        state.value = value
        state.args = args
        // An entry registered under the old registry or key has to be registered again.
        val entry = state.entry
        // An entry is registered again only if one already existed; with no entry, a changed
        // registry or key just updates the holder's fields.
        if (entry != null && entryIsOutdated) {
            entry.unregister()
            state.entry = null
            state.registerIfNeeded()
        }
    }
}
