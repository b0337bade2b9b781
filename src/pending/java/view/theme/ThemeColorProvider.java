/*
 * Lazy initialiser that resolves a colour resource through the context of the holder's bound root
 * view and returns it boxed as an Integer.
 */
package view.theme;

import kotlin.jvm.functions.Function0;
import nl.garnolin.donaldduck.presentation.R;

public final class ThemeColorProvider implements Function0 {
    public final int variant;
    public final ThemedViewHolder holder;

    public ThemeColorProvider(ThemedViewHolder themedViewHolder, int i) {
        this.variant = i;
        this.holder = themedViewHolder;
    }

    @Override
    public final Object invoke() {
        int color;
        // variant 0 resolves white, every other variant the dark pencil colour
        switch (this.variant) {
            case 0:
                // The context comes from the binding's root view, so the holder's binding must be
                // set before the lazy value is first read.
                color = this.holder.themeContext.root.getContext().getColor(R.color.white);
                break;
            default:
                color = this.holder.themeContext.root.getContext().getColor(R.color.duck_pencil_dark);
                break;
        }
        return Integer.valueOf(color);
    }
}
