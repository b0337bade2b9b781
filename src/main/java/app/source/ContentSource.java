/*
 * A contract that pairs a Context-based load, which has an untyped result, with a raw list of
 * items.
 */
package app.source;

import android.content.Context;

import java.util.List;

public interface ContentSource {
    Object load(Context context);

    List getItems();
}
