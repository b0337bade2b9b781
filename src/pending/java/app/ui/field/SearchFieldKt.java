/*
 * A composable text field that keeps its own text state, syncs that state with its caller and can
 * draw a clear control. It first packs change bits for each parameter and uses them to decide
 * whether to run the body. The body remembers a state seeded from tag, launches
 * TextValueUpdateLambda as an effect, and renders ClearableTextFieldContent under a provided
 * composition local. It finally registers TextFieldContentLambda so the restart scope can call it
 * again with the same arguments.
 */
package app.ui.field;

import app.coroutines2.CompositionLocals;
import app.coroutines2.ProvidedValue;

import app.compose.internal.ComposeHelpersKt;

import app.state.Composables2;
import androidx.compose.runtime.Composer;
import app.state.EmptyMarker;
import androidx.compose.runtime.MutableState;
import app.state.ObservedState;
import app.state.RecomposeScope;

import app.theme2.ColorPalette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import shapes.Shape;

import screens.AppTheme;

import animation.AnimationKt;

public abstract class SearchFieldKt {
    /**
     * Each parameter has a 3-bit slot in changed, read through a two-bit mask such as 6 for
     * modifier or 48 for tag. Bit 4 of defaults nulls label and bit 7 nulls onClear.
     */
    public static final void ClearableTextField(Modifier modifier, String tag, String text, String hint, String label, Shape shape, Function1 onValueChange, Function0 onClear, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1077804615);
        int dirty;
        // A slot that is still zero gets compared. A changed value sets the slot's higher bit (4,
        // 32, 256 and so on), and an equal value sets its lower bit (2, 16, 128 and so on).
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(tag) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(text) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(hint) ? 2048 : 1024;
        }
        int labelDefault = defaults & 16;
        String currentLabel;
        if (labelDefault != 0) {
            // A defaulted label sets both bits of its slot, so its lower bit is present in the
            // skip check below.
            dirty |= 24576;
            currentLabel = label;
        } else if ((changed & 24576) == 0) {
            currentLabel = label;
            dirty |= composer.changed(label) ? 16384 : 8192;
        } else {
            currentLabel = label;
        }
        // The shape argument is never compared; the default shape is always used when the body runs.
        int dirtyAll = dirty | 196608;
        if ((1572864 & changed) == 0) {
            dirtyAll |= composer.changedInstance(onValueChange) ? 1048576 : 524288;
        }
        int onClearDefault = defaults & 128;
        Function0 currentOnClear;
        if (onClearDefault != 0) {
            dirtyAll |= 12582912;
            currentOnClear = onClear;
        } else if ((12582912 & changed) == 0) {
            currentOnClear = onClear;
            dirtyAll |= composer.changedInstance(onClear) ? 8388608 : 4194304;
        } else {
            currentOnClear = onClear;
        }
        Shape currentShape;
        String finalLabel;
        // The mask keeps bit 0 and the lower bit of every slot. If only text changed, the slot
        // holds 256 instead of 128, the masked value lacks 128 and so differs from 4793490, and
        // the body runs.
        if (composer.shouldSkip(dirtyAll & 1, (4793491 & dirtyAll) != 4793490)) {
            if (labelDefault != 0) {
                currentLabel = null;
            }
            currentShape = Shape.Default;
            if (onClearDefault != 0) {
                currentOnClear = null;
            }
            // The label's alpha animates toward 1 when a label is present and toward 0 when it is
            // null.
            ObservedState alpha = AnimationKt.animateFloatAsState(currentLabel != null ? 1.0f : 0.0f, null, composer, 0, 30);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The text state is created from tag only on first composition. A later tag rebuilds
            // the effect lambda below, which writes tag into the state when it runs.
            if (rememberedValue == empty) {
                rememberedValue = Composables2.mutableStateOf(tag);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState textState = (MutableState) rememberedValue;
            boolean hasClearCallback;
            if (currentOnClear != null) {
                hasClearCallback = true;
            } else {
                hasClearCallback = false;
            }
            // (dirtyAll & 112) == 32 means tag changed, and (dirtyAll & 3670016) == 1048576 means
            // onValueChange changed. Either of these, or a change in hasClearCallback, rebuilds
            // the effect lambda.
            boolean invalid = (dirtyAll & 112) == 32 | composer.changed(hasClearCallback) | (dirtyAll & 3670016) == 1048576;
            Object rememberedUpdate = composer.rememberedValue();
            if (invalid || rememberedUpdate == empty) {
                // tag becomes the lambda's initial text and onValueChange its callback. The null
                // continuation is replaced when create makes the running copy.
                TextValueUpdateLambda textValueUpdate = new TextValueUpdateLambda(textState, tag, hasClearCallback, onValueChange, null);
                composer.updateRememberedValue(textValueUpdate);
                rememberedUpdate = textValueUpdate;
            }
            Composables2.LaunchedEffect((Function2) rememberedUpdate, composer, "text_value_update");
            finalLabel = currentLabel;
            // The content reads a value built from the theme's surface background and colorInk,
            // and ClearableTextFieldContent then draws the field with the remembered state and
            // alpha.
            Composables2.CompositionLocalProvider(CompositionLocals.INSTANCE.provides(new ProvidedValue(AppTheme.colors(composer).surface.background, ColorPalette.colorInk)),
                    ComposeHelpersKt.composeBlock(-607189767, new ClearableTextFieldContent(modifier, finalLabel, hint, hasClearCallback, tag, textState, currentOnClear, alpha, text, onValueChange), composer), composer, 56);
        } else {
            // On a skip, the incoming label and shape are kept, so the restart lambda replays the
            // caller's arguments.
            composer.skipToGroupEnd();
            finalLabel = currentLabel;
            currentShape = shape;
        }
        // If a restart scope exists, it is given a lambda that calls ClearableTextField again with
        // the original changed and defaults.
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = new TextFieldContentLambda(modifier, tag, text, hint, finalLabel, currentShape, onValueChange, currentOnClear, changed, defaults);
        }
    }
}
