package app.content2

// ComposeUtils: newCallbackHolder and Fragment.createViewModelProvider, moved aside unchanged so that
// defaultContent (MainActivityHandler kind 5's mini player) comes in; they go back when
// app.listeners.ListenerRegistry, app.reflect.KClassMeta and WsConnectionPool are in the build.
import androidx.fragment.app.Fragment
import app.listeners.ListenerRegistry
import app.reflect.KClassMeta

fun newCallbackHolder(block: (Any?) -> Any?, meta: KClassMeta): ListenerRegistry {
    return ListenerRegistry(block, meta)
}

/**
 * The receiver is passed as the pool's first argument, ahead of the factory.
 */
fun Fragment.createViewModelProvider(factory: (Any?) -> Any?): WsConnectionPool {
    return WsConnectionPool(this, factory)
}
