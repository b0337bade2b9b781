package app.cache3

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.coroutines.CoroutineContext

/**
 * Only minusKey and plus are intercepted; lookups and fold go straight to delegate.
 */
@OptIn(ExperimentalStdlibApi::class)
public class ForwardingCoroutineContext(public val delegate: CoroutineContext) : CoroutineContext by delegate {
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val newContext = delegate.minusKey(key)
        // When the current dispatcher is a [ScopedHolder] and the resulting context no longer
        // carries the same dispatcher, its flag is reset.
        val oldDispatcher = this[CoroutineDispatcher]
        val newDispatcher = newContext[CoroutineDispatcher]
        if (oldDispatcher is ScopedHolder && oldDispatcher != newDispatcher) {
            oldDispatcher.flag = 0
        }
        // Re-wrapped so later minusKey or plus on the result still run this check.
        return ForwardingCoroutineContext(newContext)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        val newContext = delegate.plus(context)
        // When the current dispatcher is a [ScopedHolder] and the resulting context no longer
        // carries the same dispatcher, its flag is reset.
        val oldDispatcher = this[CoroutineDispatcher]
        val newDispatcher = newContext[CoroutineDispatcher]
        if (oldDispatcher is ScopedHolder && oldDispatcher != newDispatcher) {
            oldDispatcher.flag = 0
        }
        return ForwardingCoroutineContext(newContext)
    }

    /**
     * Equality and hash follow the delegate's, so a wrapper compares equal to another wrapper of an equal delegate.
     */
    override fun equals(other: Any?): Boolean = other is ForwardingCoroutineContext && delegate == other.delegate

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = "ForwardingCoroutineContext(delegate=$delegate)"
}
