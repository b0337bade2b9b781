/*
 * Serializable holder for four nullable values, printed as a list in parentheses.
 */
package ui.text

import java.io.Serializable

data class QuadTuple(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
