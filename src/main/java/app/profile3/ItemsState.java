/*
 * Page state for loaded content: the title, the "all" option label and the item wrappers built by
 * the mapper. The overridden getters expose these through the PageState contract, so the page can
 * render any PageState the same way. Equality and hashing cover all three fields.
 */
package app.profile3;

import java.util.ArrayList;
import java.util.List;

import ui.text.DebugValue;
import ui.text.StringResource;

public final class ItemsState extends PageState {
    public final StringResource title;
    public final StringResource option;
    public final ArrayList items;

    @Override
    public final DebugValue getOption() {
        return this.option;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ItemsState) && this.title.equals(((ItemsState) obj).title) && this.option.equals(((ItemsState) obj).option) && this.items.equals(((ItemsState) obj).items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() + ((this.option.getResId() + (this.title.getResId() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Item(title=" + this.title + ", option=" + this.option + ", items=" + this.items + ")";
    }

    @Override
    public final DebugValue getTitle() {
        return this.title;
    }

    public ItemsState(StringResource title, StringResource option, ArrayList items) {
        this.title = title;
        this.option = option;
        this.items = items;
    }

    @Override
    public final List getItems() {
        // Returns the stored list itself, so changes made through it also change this state's
        // equality and hash.
        return this.items;
    }
}
