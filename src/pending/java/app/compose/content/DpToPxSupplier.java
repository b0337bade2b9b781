package app.compose.content;

import app.database3.Density;
import functions.ClickAction;

/**
 * Gives dp converted to pixels by the captured density. Every mode value gives the same
 * conversion.
 */
public final class DpToPxSupplier implements ClickAction {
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
