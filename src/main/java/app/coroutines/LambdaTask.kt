package app.coroutines

import kotlin.jvm.functions.Function0
import java.util.concurrent.Callable
import javax.net.ssl.SSLPeerUnverifiedException

class LambdaTask(
    val index: Int,
    val target: Any?
) : Function0<Any?> {

    /**
     * Each index selects one action and the type that target is cast to. A mismatched target
     * throws ClassCastException, and any index not listed falls through to the snapshot-applier
     * branch (it waits in LambdaTaskWaiting.kt with the kinds not here, which throw meanwhile).
     */
    override fun invoke(): Any? = when (index) {

        4 -> try {
            (target as Function0<*>).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }
        5 -> target as List<*>
        23 -> (target as Array<*>).iterator()
        24 -> (target as Iterable<*>).iterator()
        27 -> (target as Callable<*>).call()
        else -> throw IllegalStateException("LambdaTask kind $index waits (LambdaTaskWaiting.kt)")
    }
}
