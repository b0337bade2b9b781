package app.content2

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import app.clicks.ClickHandler
import app.listeners.ListenerRegistry
import app.reflect.KClassMeta

val defaultContent = composableLambdaInstance(-666205598, false, ClickHandler(0, 28))

fun newCallbackHolder(block: (Any?) -> Any?, meta: KClassMeta): ListenerRegistry {
    return ListenerRegistry(block, meta)
}

/**
 * The receiver is passed as the pool's first argument, ahead of the factory.
 */
fun Fragment.createViewModelProvider(factory: (Any?) -> Any?): WsConnectionPool {
    return WsConnectionPool(this, factory)
}
