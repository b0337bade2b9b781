/*
 * Holds a set of insets in Compose mutable state, so readers during composition or layout observe
 * replacements.
 */
package app.ui.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class InsetsHolder(
    initialInsets: TaskRunnable,
    private val name: String
) : RowLayout {
    private val state = mutableStateOf(initialInsets)

    fun setInsets(value: TaskRunnable) {
        // Writing the state invalidates readers of it, so later reads see the new insets.
        state.value = value
    }

    override fun top(density: Density): Int {
        // Density and layout direction are ignored here and in the other sides; stored values are
        // returned unchanged.
        return state.value.top
    }

    override fun bottom(density: Density): Int {
        return state.value.bottom
    }

    override fun right(density: Density, layoutDirection: LayoutDirection): Int {
        return state.value.right
    }

    override fun left(density: Density, layoutDirection: LayoutDirection): Int {
        return state.value.left
    }

    /**
     * Equality compares the current inset values, while hashCode uses only the name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsHolder) return false

        if (state.value != other.state.value) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        val value = state.value
        return "$name(left=${value.left}, top=${value.top}, right=${value.right}, bottom=${value.bottom})"
    }
}
