/*
 * Wraps one call to ReadingProgressIndicator.showProgress as a (Composer, Integer) function,
 * capturing twelve values at construction so the call can be replayed with whatever Composer is
 * passed in. invoke forwards ten of the captured values unchanged, adds the composer, passes
 * changed through updateChangedFlags after setting its lowest bit, and passes defaultMask as it
 * is.
 */
package app.readingprogress2;

import kotlin.jvm.functions.Function2;

import graphics.Color2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ComposableLambda implements Function2 {

    public final long animationDurationMillis;
    public final long animationEndMillis;
    public final float animationEndProgress;
    public final long animationStartMillis;
    public final Color2 color;
    public final boolean isVisible;
    /**
     * changed and defaultMask are not passed straight through: only defaultMask reaches
     * showProgress unchanged.
     */
    public final int changed;
    public final int defaultMask;
    public final Dp progressCap;
    public final Integer startIcon;
    public final String startText;
    public final Modifier modifier;

    /**
     * The parameters follow the field order, which is also the order of the showProgress
     * arguments, with the two integer masks last.
     */
    public ComposableLambda(Modifier modifier2, Integer num, String str, boolean z, long j, long j2, long j3, Color2 color2, float f, Dp dp, int i, int i2) {
        this.modifier = modifier2;
        this.startIcon = num;
        this.startText = str;
        this.isVisible = z;
        this.animationStartMillis = j;
        this.animationEndMillis = j2;
        this.animationDurationMillis = j3;
        this.color = color2;
        this.animationEndProgress = f;
        this.progressCap = dp;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR with 1 sets the lowest bit, so changed 6 becomes 7 and 7 stays 7, before Compose's
        // updateChangedFlags rewrites the value.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReadingProgressIndicator.showProgress(this.modifier, this.startIcon, this.startText, this.isVisible, this.animationStartMillis, this.animationEndMillis, this.animationDurationMillis, this.color, this.animationEndProgress, this.progressCap, composer, updateChangedFlags, this.defaultMask);
        return Unit.INSTANCE;
    }
}
