/*
 * Abstract contract for a named group: a title string and an untyped List of items.
 */
package app.comic.store;

import java.util.List;

public abstract class ItemGroup {

    public abstract List items();

    public abstract String title();
}
