/*
 * A single function object whose behaviour is chosen by selector. Selector 0 reads a Number as a
 * long and returns Unit; 1 returns a StripViewItem's value; any other selector returns its range
 * length, end minus start. The three shared instances cover each case.
 */
package app.animation.values

import kotlin.jvm.internal.Lambda

class ValueSelector(arity: Int, private val selector: Int) :
    Lambda<Any>(arity), Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        // Input of the wrong type for the chosen branch fails the cast and throws.
        return when (selector) {
            0 -> {
                p1 as Number
                p1.toLong()
                Unit
            }
            1 -> {
                val item = p1 as StripViewItem
                item.value
            }
            else -> {
                val item = p1 as StripViewItem
                with(item.range) { end - start }
            }
        }
    }

    companion object {
        @JvmField
        val IGNORE_LONG: ValueSelector = ValueSelector(1, 0)

        @JvmField
        val VALUE_READER: ValueSelector = ValueSelector(1, 1)

        @JvmField
        val RANGE_READER: ValueSelector = ValueSelector(1, 2)
    }
}
