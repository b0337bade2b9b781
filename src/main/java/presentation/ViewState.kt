/*
 * Holds the three parts of a screen state, the toolbar text, the header text and a result for the
 * list, and compares them by value. Two states with equal parts count as equal.
 */
package presentation

import app.privovan.result.Result
import ui.text.DebugValue

public class ViewState(
    public val toolbar: DebugValue,
    public val header: DebugValue,
    public val items: Result<*>
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState) return false
        if (toolbar != other.toolbar) return false
        if (header != other.header) return false
        if (items != other.items) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so states that are equal also hash equally.
     */
    public override fun hashCode(): Int {
        var result = toolbar.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ViewState(toolbar=$toolbar, header=$header, items=$items)"
    }
}
