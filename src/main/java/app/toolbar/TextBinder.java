/*
 * Zero-argument callback that passes the menu item's id to the stored setter function and returns
 * Unit. The type value picks between two branches that make the same call, so it does not change
 * the result.
 */
package app.toolbar;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import menu.MenuItem;

public final class TextBinder implements Function0 {
    public final int type;
    public final Function1 setter;
    public final MenuItem menuItem;

    public TextBinder(Function1 setter, MenuItem menuItem, int type) {
        this.type = type;
        this.setter = setter;
        this.menuItem = menuItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.setter.invoke(this.menuItem.getId());
                return Unit.INSTANCE;
            default:
                this.setter.invoke(this.menuItem.getId());
                return Unit.INSTANCE;
        }
    }
}
