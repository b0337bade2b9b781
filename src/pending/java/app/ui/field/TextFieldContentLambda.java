/*
 * Restart lambdas that replay a composable call with the arguments captured when it last ran. Kind
 * 0 calls SearchFieldKt.ClearableTextField and kind 1 calls SubcomposeImageKt.SubcomposeImage.
 * Both kinds share one set of fields, typed loosely so that either argument list fits. Each call
 * sets bit 0 of the stored changed flags and passes them through updateChangedFlags.
 */
package app.ui.field;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import graphics.ColorFilter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import shapes.Shape;

import functional.Alignment2;
import androidx.compose.ui.Modifier;

import app.cache3.CacheKey;

import app.compose3.TextStyle;

import app.image.subcompose.SubcomposeImageKt;

public final class TextFieldContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String tag;
    public final Function1 onValueChange;
    /**
     * text, hint, label, shape and onClear are Objects because kind 1 stores a cache key, a second
     * function, an alignment, a text style and a color filter in them.
     */
    public final Object text;
    public final Object hint;
    public final Object label;
    public final Object shape;
    public final Object onClear;
    public final int changed;
    /**
     * Holds the defaults bits of the replayed call and is passed on unchanged.
     */
    public final int changedMask;

    /**
     * The argument order differs from the field order; invoke reads the fields back in
     * ClearableTextField's parameter order.
     */
    public TextFieldContentLambda(Modifier modifier, String tag, String text, String hint, String label, Shape shape, Function1 onValueChange, Function0 onClear, int changed, int changedMask) {
        this.kind = 0;
        this.modifier = modifier;
        this.tag = tag;
        this.text = text;
        this.hint = hint;
        this.label = label;
        this.shape = shape;
        this.onValueChange = onValueChange;
        this.onClear = onClear;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * tag, modifier and onValueChange keep their own fields, and the remaining image arguments
     * fill the slots named for kind 0.
     */
    public TextFieldContentLambda(CacheKey cacheKey, String tag, Modifier modifier, Function1 onValueChange, Function1 secondFunction, Alignment2 alignment, TextStyle textStyle, ColorFilter colorFilter, int changed, int changedMask) {
        this.kind = 1;
        this.text = cacheKey;
        this.tag = tag;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.hint = secondFunction;
        this.label = alignment;
        this.shape = textStyle;
        this.onClear = colorFilter;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.text;
                String hint = (String) this.hint;
                String label = (String) this.label;
                Shape shape = (Shape) this.shape;
                Function0 onClear = (Function0) this.onClear;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // The Integer argument is only checked for being non-null and is otherwise
                // ignored. Bit 0 is set on the stored flags before updateChangedFlags, and
                // ClearableTextField passes that bit as the first argument of shouldSkip.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchFieldKt.ClearableTextField(this.modifier, this.tag, text, hint, label, shape, this.onValueChange, onClear, composer, updateChangedFlags, this.changedMask);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 takes this branch and casts the shared fields back to
                // the image parameter types.
                CacheKey cacheKey = (CacheKey) this.text;
                Function1 secondFunction = (Function1) this.hint;
                Alignment2 alignment = (Alignment2) this.label;
                TextStyle textStyle = (TextStyle) this.shape;
                ColorFilter colorFilter = (ColorFilter) this.onClear;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // As in kind 0, the second mask carries the defaults bits and is passed unchanged.
                SubcomposeImageKt.SubcomposeImage(cacheKey, this.tag, this.modifier, this.onValueChange, secondFunction, alignment, textStyle, colorFilter, composer, updateChangedFlags, this.changedMask);
                return Unit.INSTANCE;
            }
        }
    }
}
