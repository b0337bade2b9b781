/*
 * Supplies an array of Badge items to whoever needs them.
 */
package thread.looper;

import id.Badge;

public interface ItemSource {
    Badge[] getItems();
}
