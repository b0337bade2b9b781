/*
 * Pairs a list of cues, stored through ImmutableCollections.copyOf, with a start time. EMPTY uses
 * ImmutableList.EMPTY and time 0, and the keys are the base-36 strings "0" and "1".
 */
package text;

import collections.ImmutableCollections;
import collections.ImmutableList;

import java.util.List;

public final class ItemList {
    
    public final long startTime;
    
    public static final ItemList EMPTY = new ItemList(ImmutableList.EMPTY, 0L);
    public final ImmutableCollections items;
    public static final String firstKey = Integer.toString(0, 36);
    public static final String secondKey = Integer.toString(1, 36);

    public ItemList(List cues, long startTime) {
        this.items = ImmutableCollections.copyOf(cues);
        this.startTime = startTime;
    }
}
