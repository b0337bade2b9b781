/*
 * A composable three-argument function that returns an InsetsPadding built from the current
 * InsetsHolder and remembered across recompositions. Kind 0 wraps the holder's primaryInsets and
 * every other kind wraps its secondaryInsets, so the result depends only on the holder and the
 * kind.
 */
package app.ui.compose;

import java.util.WeakHashMap;

public final class PaddingRememberFactory implements kotlin.jvm.functions.Function3 {
    public final int kind;

    public PaddingRememberFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        j1.w0_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        // Both branches follow one pattern: open a replace group with the same key, look up the
        // holder, and build a new padding object only when needed.
        switch (kind) {
            case 0: {
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                composer.startReplaceGroup(359872873);
                WeakHashMap holders = InsetsHolder.holders;
                InsetsHolder holder = AuthIntentFactory.current(composer);
                boolean changed = composer.f(holder);
                Object g = composer.rememberedValue();
                // A new InsetsPadding is built when composer.f(holder) returns true or the
                // remembered slot still holds the Empty sentinel. Otherwise the instance stored by
                // an earlier composition is returned, so an unchanged holder yields the same
                // object.
                if (changed || (g == empty)) {
                    InsetsPadding insets = new InsetsPadding(holder.primaryInsets);
                    composer.updateRememberedValue(insets);
                    g = insets;
                }
                InsetsPadding insets = (InsetsPadding) g;
                composer.p(false);
                return insets;
            }
            default: {
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                composer.startReplaceGroup(359872873);
                WeakHashMap holders = InsetsHolder.holders;
                InsetsHolder holder = AuthIntentFactory.current(composer);
                boolean changed = composer.f(holder);
                Object g = composer.rememberedValue();
                if (changed || (g == empty)) {
                    // This follows the same flow as kind 0 but uses secondaryInsets; in both kinds
                    // a new holder triggers a new padding object.
                    InsetsPadding insets = new InsetsPadding(holder.secondaryInsets);
                    composer.updateRememberedValue(insets);
                    g = insets;
                }
                InsetsPadding insets = (InsetsPadding) g;
                composer.p(false);
                return insets;
            }
        }
    }
}
