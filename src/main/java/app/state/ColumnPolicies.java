/*
 * Hands compiled layout code a column's measure policy by passing the arrangement, alignment,
 * composer and changed flags straight to Compose's own column policy builder.
 */
package app.state;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** A column's measure policy, as compiled layouts ask it (app.dispatch.ScreenLambda). */
public final class ColumnPolicies {
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // The composer and changed flags pass through unchanged, as Compose's calling convention
        // for composable functions requires.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
