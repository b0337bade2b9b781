/*
 * View holder over an item binding that exposes two colours resolved lazily, so each resource
 * lookup happens on first use rather than at construction.
 */
package view.theme;

import app.binding.ItemBinding;
import kotlin.Lazy;
import recycler.ViewHolder;

public final class ThemedViewHolder extends ViewHolder {
    public final Lazy darkPencilColor;
    public final AuthIntentFactory owner;
    public final ItemBinding themeContext;
    public final Lazy whiteColor;

    public ThemedViewHolder(AuthIntentFactory authIntentFactory, ItemBinding binding) {
        super(binding.root);
        this.owner = authIntentFactory;
        this.themeContext = binding;
        // Each provider is given this holder and reads themeContext only when its lazy value is
        // first requested.
        this.whiteColor = kotlin.LazyKt.lazy(new ThemeColorProvider(this, 0));
        this.darkPencilColor = kotlin.LazyKt.lazy(new ThemeColorProvider(this, 1));
    }
}
