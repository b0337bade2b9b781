package app.ui.compose;

import java.util.WeakHashMap;

public final class StateRememberFactory implements bp.o_2 {

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        v1.p_2 modifier2 = (v1.p_2) obj;
        j1.r_2 composer2 = (j1.r_2) obj2;
        ((Number) obj3).intValue();
        composer2.W(359872873);
        WeakHashMap holders = InsetsHolder.holders;
        InsetsHolder holder = AuthIntentFactory.current(composer2);
        boolean changed = composer2.f(holder);
        Object g = composer2.K();
        // This rebuilds only when the holder changed or nothing is stored yet. Otherwise the
        // stored combinedInsets padding is reused. The group start above must stay paired with
        // p(false).
        if (changed || (g == j1.m_2.a)) {
            InsetsPadding insets = new InsetsPadding(holder.combinedInsets);
            composer2.h0(insets);
            g = insets;
        }
        InsetsPadding insets = (InsetsPadding) g;
        composer2.p(false);
        return insets;
    }
}
