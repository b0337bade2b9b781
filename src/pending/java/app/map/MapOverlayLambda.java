package app.map;

import bp.k;
import bp.n_2;

import app.util3.PressFeedback;

import app.state.r_2;
import app.state.y_2;

import lo.b0_2;

import app.image.ZoomablePoint;

/**
 * Holds drawPressable's arguments so that the same call can be repeated with a new composer.
 */
public final class MapOverlayLambda implements n_2 {
    public final ZoomablePoint model;
    public final long seed;
    public final float minX;
    public final float minY;
    public final float maxX;
    public final boolean visible;
    public final k action;

    public MapOverlayLambda(ZoomablePoint model, long seed, float f, float f2, float f3, boolean z, k action, int flags) {
        this.model = model;
        this.seed = seed;
        this.minX = f;
        this.minY = f2;
        this.maxX = f3;
        this.visible = z;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r_2 composer = (r_2) obj;
        // The flags value is always built from 1, not from any captured field.
        int iC = y_2.C(1);
        PressFeedback.drawPressable(this.model, this.seed, this.minX, this.minY, this.maxX, this.visible, this.action, composer, iC);
        return b0_2.a;
    }
}
