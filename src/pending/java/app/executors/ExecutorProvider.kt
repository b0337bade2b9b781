/*
 * Picks one of four qualifier keys by index, passes it to the scope and turns the returned object
 * into a coroutine dispatcher; the companion holds one instance per index.
 */
package app.executors

import app.util.c_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import zg.d_2
import zg.o_2

/**
 * Looks up the qualified executor in the container and wraps it as a coroutine dispatcher.
 */
class ExecutorProvider(
    val index: Int
) : d_2<Any> {
    override fun i(scope: c_2): Any {
        // Indexes 0 to 2 choose their own key; any other index, such as 3 for uiExecutors, takes
        // the last branch.
        val platformExecutor = when (index) {
            0 -> {
                scope.f(o_2(xg.a_2::class.java, Executor::class.java))
            }

            1 -> {
                scope.f(o_2(xg.c_2::class.java, Executor::class.java))
            }

            2 -> {
                scope.f(o_2(xg.b_2::class.java, Executor::class.java))
            }

            else -> {
                scope.f(o_2(xg.d_2::class.java, Executor::class.java))
            }
        }
        // The cast is unchecked, so a non-Executor result throws ClassCastException.
        return (platformExecutor as Executor).asCoroutineDispatcher()
    }

    companion object {
        val backgroundExecutors = ExecutorProvider(0)
        val ioExecutors = ExecutorProvider(1)
        val computeExecutors = ExecutorProvider(2)
        val uiExecutors = ExecutorProvider(3)
    }
}
