/*
 * Draws a ContentState as a modal bottom sheet inside a Compose restart group and registers a
 * BoundContentInvoker so the runtime can redraw it later. The sheet's close callback and its five
 * slot bodies all come from the same state, the close callback through a remembered
 * CallbackInvoker and the slots through ComposableContent kinds 0 to 4. A null state draws nothing
 * and only registers the restart block.
 */
package app.compose;

import app.border.Border;
import app.border.BorderDefaults;
import app.compose.content.ModalBottomSheet;
import app.compose.internal.ComposeHelpersKt;
import app.compose.state.ContentState;
import app.coroutines.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import app.semantics.Semantics;
import androidx.compose.runtime.Composer;
import app.state.RecomposeScope;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier.Companion;

import screens.ScreenColors;

public abstract class ContentBinder {
    public static final void bindContent(ContentState content, Modifier modifier, Composer composer, int i) {
        composer.startRestartGroup(-1760938760);
        // Adds 4 when the composer reports the content changed and 2 otherwise, then ORs in the
        // caller's flags and 48. Example: changed with i=1 gives 53, and 53 & 19 = 17 differs from
        // 18, so the body runs; unchanged with i=0 gives 50, low bit 0 and 50 & 19 = 18, so the
        // group is skipped.
        int i2 = (composer.changed(content) ? 4 : 2) | i | 48;
        Modifier usedModifier;
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            Companion companion = androidx.compose.ui.Modifier.Companion;
            if (content == null) {
                RecomposeScope recompose = composer.endRestartGroup();
                if (recompose != null) {
                    recompose.block = new BoundContentInvoker(content, companion, i, 0);
                    return;
                }
                return;
            }
            Modifier modifier2 = androidx.compose.foundation.layout.d_2.k(Semantics.withSemantics(companion, true, new ActionDispatcher(5)), 360);
            Border shape = BorderDefaults.rounded(8);
            long background = ScreenColors.current(composer).background;
            // True only when the changed bit was set: 53 & 14 is 4, while an unchanged state with
            // i=1 gives 51 & 14 = 2 and the remembered CallbackInvoker is reused.
            boolean contentChanged = (i2 & 14) == 4;
            Object remembered = composer.rememberedValue();
            if (contentChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new CallbackInvoker(content, 0);
                composer.updateRememberedValue(remembered);
            }
            ModalBottomSheet.show((Function0) remembered, ComposeHelpersKt.composableLambda(-763641936, new ComposableContent(content, 0), composer), modifier2,
                    ComposeHelpersKt.composableLambda(1238244334, new ComposableContent(content, 1), composer),
                    ComposeHelpersKt.composableLambda(91703821, new ComposableContent(content, 2), composer),
                    ComposeHelpersKt.composableLambda(-1054836692, new ComposableContent(content, 3), composer),
                    ComposeHelpersKt.composableLambda(2093590091, new ComposableContent(content, 4), composer),
                    shape, background, 0L, 0L, 0L, 0.0f, null, composer, 1797168);
            // The body builds from Companion, not from modifier, so the companion is what
            // the restart block receives.
            usedModifier = companion;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        RecomposeScope recompose2 = composer.endRestartGroup();
        if (recompose2 != null) {
            recompose2.block = new BoundContentInvoker(content, usedModifier, i, 1);
        }
    }
}
