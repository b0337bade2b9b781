/*
 * Exposes pixel insets as Compose padding by converting each side to Dp with the given density.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class InsetsPaddingValues(
    val insets: RowLayout,
    val density: Density
) : PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
        with(density) { insets.left(this, layoutDirection).toDp() }

    override fun calculateTopPadding() =
        with(density) { insets.top(this).toDp() }

    override fun calculateRightPadding(layoutDirection: LayoutDirection) =
        with(density) { insets.right(this, layoutDirection).toDp() }

    override fun calculateBottomPadding() =
        with(density) { insets.bottom(this).toDp() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false

        // Equality needs both the same insets and the same density, because either changes the
        // resulting Dp values.
        return insets == other.insets && density == other.density
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "InsetsPaddingValues(insets=$insets, density=$density)"
}
