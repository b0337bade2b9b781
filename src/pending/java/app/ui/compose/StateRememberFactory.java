/*
 * A composable three-argument function that returns an InsetsPadding over the current
 * InsetsHolder's combinedInsets, remembered inside a replace group.
 */
package app.ui.compose;

import java.util.WeakHashMap;

public final class StateRememberFactory implements kotlin.jvm.functions.Function3 {

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) obj;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
        ((Number) obj3).intValue();
        composer2.startReplaceGroup(359872873);
        WeakHashMap holders = InsetsHolder.holders;
        InsetsHolder holder = AuthIntentFactory.current(composer2);
        boolean changed = composer2.f(holder);
        Object g = composer2.rememberedValue();
        // A new instance is built only when composer.f(holder) returns true or the remembered slot
        // still holds the Empty sentinel; otherwise the earlier one is reused.
        if (changed || (g == androidx.compose.runtime.Composer.Companion.getEmpty())) {
            InsetsPadding insets = new InsetsPadding(holder.combinedInsets);
            composer2.updateRememberedValue(insets);
            g = insets;
        }
        InsetsPadding insets = (InsetsPadding) g;
        composer2.p(false);
        return insets;
    }
}
