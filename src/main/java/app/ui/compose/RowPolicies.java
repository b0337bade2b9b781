/*
 * rowMeasurePolicy passes the arrangement, alignment, composer and change mask unchanged to
 * Compose foundation's RowKt.rowMeasurePolicy, so compiled callers get the library's row policy
 * through one static call.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** A row's measure policy, as compiled layouts ask it (app.player.audio.DurationRow). */
public final class RowPolicies {
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
