/*
 * Compose restart lambda that captures a ZoomablePoint, a seed, three floats, a visibility flag
 * and an action. Each invoke casts its first argument to Composer and redraws
 * PressFeedback.drawPressable with those captured values, then returns Unit.
 */
package app.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util3.PressFeedback;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.image.ZoomablePoint;

public final class MapOverlayLambda implements Function2 {
    public final ZoomablePoint model;
    public final long seed;
    public final float minX;
    public final float minY;
    public final float maxX;
    public final boolean visible;
    public final Function1 action;

    public MapOverlayLambda(ZoomablePoint model, long seed, float f, float f2, float f3, boolean z, Function1 action, int flags) {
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
        Composer composer = (Composer) obj;
        // The changed flags are rebuilt from the constant 1 on every call, so no flag state
        // carries over between invocations.
        int iC = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PressFeedback.drawPressable(this.model, this.seed, this.minX, this.minY, this.maxX, this.visible, this.action, composer, iC);
        return Unit.INSTANCE;
    }
}
