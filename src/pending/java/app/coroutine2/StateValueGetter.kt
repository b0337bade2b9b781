package app.coroutine2

import app.state.w2

/** A function that returns the current value of a captured state. */
class StateValueGetter(private val receiver: w2<*>) : () -> Any? {
    /**
     * Reads the value on every call instead of keeping the first one.
     */
    override fun invoke(): Any? = receiver.value
}
