/*
 * Adapts a compiled-style button call to AppButton, handing on its style, modifier, label and
 * click handler with changed and default flags of zero.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import buttonstyle.ButtonStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The app's labelled button (app.dispatch.ScreenLambda), in its compiled form. */
public final class Buttons {
    /**
     * The suppression covers casting the untyped onClick to the Function0<Unit> that AppButton
     * takes.
     */
    @SuppressWarnings("unchecked")
    public static void Button(ButtonStyle style, Modifier modifier, String label, Function0<?> onClick, boolean a, boolean b, Object c, Object d, Composer composer, int changed, int defaults) {
        buttons.AppButtonKt.AppButton(style, modifier, label, (Function0<Unit>) onClick, composer, 0, 0);
    }
}
