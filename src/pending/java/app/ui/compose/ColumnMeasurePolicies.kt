/*
 * Supplies the column measure policy for a given arrangement and alignment. The common Top/Start
 * pair reuses one shared instance. Any other pair gets an instance remembered across
 * recompositions, rebuilt only when either argument changes.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

internal object ColumnMeasurePolicies {
    val DefaultColumnMeasurePolicy: ColumnMeasurePolicy =
        ColumnMeasurePolicy(
            Arrangement2.Top,
            Alignment.Start
        )

    @Composable
    fun rememberColumnMeasurePolicy(
        verticalArrangement: Arrangement2.Vertical,
        horizontalAlignment: Alignment2.Horizontal
    ): ColumnMeasurePolicy {
        // For the default pair, the shared object is returned without touching remember.
        return if (verticalArrangement == Arrangement2.Top && horizontalAlignment == Alignment.Start) {
            DefaultColumnMeasurePolicy
        } else {
            // Both arguments are remember keys, so a new policy is created only when one of them
            // differs from the previous composition.
            remember(verticalArrangement, horizontalAlignment) {
                ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)
            }
        }
    }
}
