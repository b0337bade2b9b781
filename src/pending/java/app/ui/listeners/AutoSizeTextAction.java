/*
 * Takes a Float size and applies it as the single preset auto-size step of a text view in the
 * bound PrivoVanView, where kind 0 targets primaryText and any other kind secondaryText. It
 * returns Unit; a non-Float argument throws ClassCastException, and null throws on unboxing.
 */
package app.ui.listeners;

import android.os.Build;

import kotlin.Unit;
import app.compat.AutoSizeHelper;
import kotlin.jvm.functions.Function1;

import nl.garnolin.donaldduck.components.cards.PrivoVanView;
import nl.garnolin.donaldduck.components.text.DuckTextView;

import ui.common.UiUtils;

public final class AutoSizeTextAction implements Function1 {
    public final int kind;
    public final PrivoVanView binding;

    public AutoSizeTextAction(PrivoVanView privoVanView, int i) {
        this.kind = i;
        this.binding = privoVanView;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        float floatValue = (Float) obj;
        switch (kind) {
            case 0: {
                DuckTextView textView = binding.viewBinding.primaryText;
                // The float is rounded to an int and wrapped in a one-element array, so uniform
                // auto-sizing has only that one size to choose.
                int[] sizes = {UiUtils.roundToInt(floatValue)};
                // API 27 and newer go through the compat helper.
                if (Build.VERSION.SDK_INT >= 27) {
                    AutoSizeHelper.setPresetSizes(textView, sizes);
                } else {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is read as pixels.
                    textView.setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                DuckTextView textView = binding.viewBinding.secondaryText;
                int[] sizes = {UiUtils.roundToInt(floatValue)};
                if (Build.VERSION.SDK_INT >= 27) {
                    AutoSizeHelper.setPresetSizes(textView, sizes);
                } else {
                    textView.setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
