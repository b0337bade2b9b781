/*
 * Page state shown while content loads. It keeps the title and option labels and builds its own
 * list of SkeletonItem entries in the constructor. Equality, hashing and toString use only the two
 * labels. The items are the same shared placeholder for every instance, so they add nothing to
 * compare.
 */
package app.profile3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.theme4.SkeletonItem;
import ui.text.DebugValue;
import ui.text.StringResource;

public final class SkeletonState extends PageState {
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
            return (obj instanceof SkeletonState) && this.title.equals(((SkeletonState) obj).title) && this.option.equals(((SkeletonState) obj).option);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.option.getResId() + (this.title.getResId() * 31);
    }

    @Override
    public final String toString() {
        return "Skeleton(title=" + this.title + ", option=" + this.option + ")";
    }

    @Override
    public final DebugValue getTitle() {
        return this.title;
    }

    public SkeletonState(StringResource title, StringResource option) {
        this.title = title;
        this.option = option;
        // Fills the list with 20 placeholder items
        kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, 20);
        // IntRange is not a Collection, so the size hint falls back to 10 and the list grows past
        // it while filling.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            ((kotlin.collections.IntIterator) it).nextInt();
            arrayList.add(SkeletonItem.INSTANCE);
        }
        this.items = arrayList;
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
