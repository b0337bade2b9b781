/*
 * Restart lambda that holds every argument and flag of one MapView call; invoking it with a
 * Composer replays that call and returns Unit.
 */
package app.map;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.compose3.k;

import androidx.compose.ui.Modifier;

public final class MapViewLambda implements Function2 {
    public final Object value;
    public final Modifier visualTransformation;
    public final String label;
    public final Integer maxLines;
    public final k keyboardOptions;
    public final h2.c_2 textStyle;
    public final v1.d_2 colors;
    public final kotlin.jvm.functions.Function1 leadingIcon;
    public final kotlin.jvm.functions.Function1 trailingIcon;
    public final Float width;
    public final h2.c_2 placeholder;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaults;

    /**
     * Arguments are stored by position, so parameter names do not match the fields they fill: the
     * k called textStyle fills keyboardOptions, painter fills textStyle, and alignment2 fills
     * colors.
     */
    public MapViewLambda(Object obj, Modifier modifier2, String str, Integer num, k textStyle, h2.c_2 painter, v1.d_2 alignment2, kotlin.jvm.functions.Function1 composableFunction1, kotlin.jvm.functions.Function1 composableFunction12, Float f, h2.c_2 painter2, int i, int i2, int i3) {
        this.value = obj;
        this.visualTransformation = modifier2;
        this.label = str;
        this.maxLines = num;
        this.keyboardOptions = textStyle;
        this.textStyle = painter;
        this.colors = alignment2;
        this.leadingIcon = composableFunction1;
        this.trailingIcon = composableFunction12;
        this.width = f;
        this.placeholder = painter2;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is added before updateChangedFlags, so the replayed MapView sees it set; while
        // defaults stay valid, MapView then reuses the stored values instead of resolving defaults
        // again.
        int iC = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // changedFlags2 is passed through without bit 0, and defaults is passed on unchanged.
        int iC2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        MapViewKt.MapView(this.value, this.visualTransformation, this.label, this.maxLines, this.keyboardOptions, this.textStyle, this.colors, this.leadingIcon, this.trailingIcon, this.width, this.placeholder, composer, iC, iC2, this.defaults);
        return Unit.INSTANCE;
    }
}
