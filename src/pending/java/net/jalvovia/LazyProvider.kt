package net.jalvovia

import app.coroutine2.KeyedContent
import app.state.MutableState
import app.state.ObservedState
import client.Checker
import client.Endpoint
import client.Session
import functions.ClickAction
import functions.ComposableFunction1
import functions.ComposableFunction4

// kind picks which of the two computations this instance performs on its captured values
final class LazyProvider(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : ClickAction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each cast throws ClassCastException if the captured values don't match kind.
                val interceptor = first as Checker
                val request = second as Session
                val chain = third as Endpoint
                val validator = interceptor.validator!!
                val list = request.entries()
                return validator.h(chain.location.name, list)
            }
            else -> {
                val composer: ObservedState = first as MutableState
                val childrenBlock: ObservedState = second as MutableState
                val factory = third as ClickAction
                // Reads the states' current values when invoked, not when constructed.
                val it = composer.value as ComposableFunction4
                val block = childrenBlock.value as ComposableFunction1
                // The factory must return a Number; toInt truncates, so 3.7 becomes 3.
                val key = (factory.invoke() as Number).toInt()

                return KeyedContent(it, block, key)
            }
        }
    }
}
