/*
 * Abstract callback base whose one method subclasses override to receive a raw Set of tables.
 */
package app.dispatch8;

import java.util.Set;

public abstract class InvalidationObserver {
    public abstract void onTablesInvalidated(Set tables);
}
