/*
 * Connects one shared b1_2 state to the argument, with kind choosing the direction. Most kinds
 * cast the argument and store it with setValue. Kinds 1 and 5 instead read the state as a
 * one-argument function and apply it to the argument. Kind 2 reads the state as text and adds it
 * to the semantics receiver only when xr.m_2.k0 returns false for it.
 */
package app.ui.field

import app.state.b1_2

class StateSetterLambda(
    @JvmField val state: b1_2,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val state = state
        when (kind) {
            0 -> {
                val it = p1 as String
                state.setValue(it)
                return Unit
            }

            1 -> {
                val progress = p1 as Float
                // The stored value must be a function returning a Number; for example, a result of
                // 2 is returned as 2.0f.
                val transform = state.getValue() as (Any?) -> Any?
                return (transform(progress) as Number).toFloat()
            }

            2 -> {
                val semantics = p1 as c3.m_2
                // The state is read twice, and the second read is cast to String, so it must hold
                // a String rather than any other CharSequence.
                if (!xr.m_2.k0(state.getValue() as CharSequence)) {
                    val securePinFieldLabel = state.getValue() as String
                    semantics.j(c3.w_2.K, securePinFieldLabel)
                }
                return Unit
            }

            3 -> {
                val coordinates = p1 as s2.y_2
                state.setValue(coordinates)
                return Unit
            }

            4 -> {
                val inputContent = p1 as List<*>
                if (state != null) {
                    state.setValue(inputContent)
                }
                return Unit
            }

            5 -> {
                val event = p1 as b2.b_2
                // Whatever the handler returns is dropped, and Unit is returned.
                val handler = state.getValue() as (Any?) -> Any?
                handler(event)
                return Unit
            }

            6 -> {
                val it = p1 as s2.y_2
                state.setValue(it)
                return Unit
            }

            7 -> {
                val imageTag = p1 as s2.y_2
                state.setValue(imageTag)
                return Unit
            }

            else -> {
                val keyValue = p1 as s2.y_2
                state.setValue(keyValue)
                return Unit
            }
        }
    }
}
