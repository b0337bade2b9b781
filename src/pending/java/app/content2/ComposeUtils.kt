package app.content2

import androidx.fragment.app.Fragment
import app.clicks.ClickHandler
import app.listeners.ListenerRegistry
import app.reflect.KClassMeta

val defaultContent = r1.c_2(ClickHandler(0, 28), false, -666205598)

fun newCallbackHolder(block: (Any?) -> Any?, meta: KClassMeta): ListenerRegistry {
    return ListenerRegistry(block, meta)
}

/**
 * The receiver is passed as the pool's first argument, ahead of the factory.
 */
fun Fragment.createViewModelProvider(factory: (Any?) -> Any?): WsConnectionPool {
    return WsConnectionPool(this, factory)
}
