package app.coroutine2

import androidx.compose.runtime.State

/** A function that returns the current value of a captured state. */
class StateValueGetter(private val receiver: State<*>) : () -> Any? {
    /**
     * Reads the value on every call instead of keeping the first one.
     */
    override fun invoke(): Any? = receiver.value
}
