/*
 * Converts the stored dp value to pixels with the stored Density on every invoke and returns the
 * float boxed; both mode branches perform the same conversion.
 */
package app.compose.content;

import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;

public final class DpToPxSupplier implements Function0 {
    public final int mode;
    public final Density density;
    public final float dp;

    public DpToPxSupplier(Density density, float dp, int mode) {
        this.mode = mode;
        this.density = density;
        this.dp = dp;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.density.toPx(this.dp);
            default:
                return this.density.toPx(this.dp);
        }
    }
}
