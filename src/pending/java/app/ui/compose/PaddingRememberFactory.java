package app.ui.compose;

import java.util.WeakHashMap;

public final class PaddingRememberFactory implements bp.o_2 {
    public final int kind;

    public PaddingRememberFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        j1.w0_2 empty = j1.m_2.a;
        switch (kind) {
            case 0: {
                v1.p_2 modifier2 = (v1.p_2) obj;
                j1.r_2 composer = (j1.r_2) obj2;
                ((Number) obj3).intValue();
                // This group start must stay paired with p(false) below on every path.
                composer.W(359872873);
                WeakHashMap holders = InsetsHolder.holders;
                InsetsHolder holder = AuthIntentFactory.current(composer);
                boolean changed = composer.f(holder);
                Object g = composer.K();
                // A new InsetsPadding is built only when the holder changed or nothing is stored
                // yet. Otherwise the stored instance is returned, so callers see the same object
                // across recompositions.
                if (changed || (g == empty)) {
                    InsetsPadding insets = new InsetsPadding(holder.primaryInsets);
                    composer.h0(insets);
                    g = insets;
                }
                InsetsPadding insets = (InsetsPadding) g;
                composer.p(false);
                return insets;
            }
            default: {
                v1.p_2 modifier2 = (v1.p_2) obj;
                j1.r_2 composer = (j1.r_2) obj2;
                ((Number) obj3).intValue();
                composer.W(359872873);
                WeakHashMap holders = InsetsHolder.holders;
                InsetsHolder holder = AuthIntentFactory.current(composer);
                boolean changed = composer.f(holder);
                Object g = composer.K();
                if (changed || (g == empty)) {
                    InsetsPadding insets = new InsetsPadding(holder.secondaryInsets);
                    composer.h0(insets);
                    g = insets;
                }
                InsetsPadding insets = (InsetsPadding) g;
                composer.p(false);
                return insets;
            }
        }
    }
}
