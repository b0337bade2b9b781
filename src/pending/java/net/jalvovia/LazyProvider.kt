/*
 * A zero-argument function that holds three untyped values and a kind. When invoked, it casts the
 * values to the types that kind calls for and returns either the result of the validator's h call
 * or a new KeyedContent.
 */
package net.jalvovia

import app.coroutine2.KeyedContent
import androidx.compose.runtime.MutableState
import app.state.ObservedState
import client.Checker
import client.Endpoint
import client.Session
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

// kind picks which of the two computations this instance performs on its captured values
final class LazyProvider(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function0 {
    override fun invoke(): Any? {
        // Every kind other than 0 takes the else branch, so kind 1 and kind 5 both build
        // KeyedContent.
        when (kind) {
            0 -> {
                val interceptor = first as Checker
                val request = second as Session
                val chain = third as Endpoint
                // The `!!` throws NullPointerException when the checker has no validator.
                val validator = interceptor.validator!!
                val list = request.entries()
                return validator.h(chain.location.name, list)
            }
            else -> {
                val composer: ObservedState = first as MutableState
                val childrenBlock: ObservedState = second as MutableState
                val factory = third as Function0
                // These casts throw ClassCastException if the state values are not of these
                // function types.
                val it = composer.value as Function4
                val block = childrenBlock.value as Function1
                // The factory must return a Number, and toInt truncates it, so 3.9 gives the key
                // 3.
                val key = (factory.invoke() as Number).toInt()

                return KeyedContent(it, block, key)
            }
        }
    }
}
