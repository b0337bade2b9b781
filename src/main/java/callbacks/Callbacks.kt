package callbacks

/**
 * Callbacks by kind: what registers for a kind runs with the object that dispatches it (kind 6: a
 * mini player view model is cleared).
 */
object Callbacks {
    private val listeners = HashMap<Int, MutableList<(Any) -> Unit>>()

    fun register(kind: Int, listener: (Any) -> Unit) {
        synchronized(listeners) { listeners.getOrPut(kind) { ArrayList() }.add(listener) }
    }

    fun dispatch(kind: Int, target: Any) {
        val forKind = synchronized(listeners) { listeners[kind]?.toList() } ?: return
        forKind.forEach { it(target) }
    }
}
