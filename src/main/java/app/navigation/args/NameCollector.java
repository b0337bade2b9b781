/*
 * Accumulates strings in insertion order, beside a name that stays null until setName is called.
 */
package app.navigation.args;

import java.util.ArrayList;

public final class NameCollector {

    public final ArrayList items = new ArrayList<>();
    public String name;

    public final void addItem(String item) {
        items.add(item);
    }

    /**
     * Returns the live list, so changes a caller makes show up here.
     */
    public final ArrayList getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
