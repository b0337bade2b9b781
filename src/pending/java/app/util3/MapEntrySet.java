/*
 * Presents an ImmutableMap's entries as a read-only collection. The size is captured from the map
 * at construction, and membership is checked against the map itself. Iteration and array copying
 * both go through a single MapEntryList view, created on first use and kept in listView.
 */
package app.util3;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends ImmutableCollection {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int size;

    public MapEntrySet(ImmutableMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        size = map.size();
    }

    @Override     public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value is never reported as contained, even when the map's
            // lookup for its key also returns null.
            if (value != null && value.equals(map.get(key))) {
                return true;
            }
        }

        return false;
    }

    @Override     public final int copyIntoArray(int offset, Object[] dest) {
        if (listView == null) {
            listView = new MapEntryList(this);
        }
        return listView.copyIntoArray(offset, dest);
    }

    @Override     public final Iterator iterator() {
        if (listView == null) {
            listView = new MapEntryList(this);
        }
        return listView.listIterator(0);
    }
    @Override     public final int size() {return size;}
}
