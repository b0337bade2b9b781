package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The two flow helpers that PushRegistrar.loadPushToken calls on app.ui.PremiumMessageKt (the
 * pending app/ui/PremiumMessageKt.kt, the premium message composable, has neither).
 */
object PremiumMessageKt {
    /** The flow of what [block] emits. */
    @JvmStatic
    fun buildFlow(block: suspend FlowCollector<Any?>.() -> Unit): Flow<Any?> = flow(block)

    /** [flow], where an error that ends it is handed to [handler], which may emit in its place. */
    @JvmStatic
    fun withErrorHandler(flow: Flow<Any?>, handler: suspend FlowCollector<Any?>.(Throwable) -> Unit): Flow<Any?> =
        flow.catch(handler)
}
