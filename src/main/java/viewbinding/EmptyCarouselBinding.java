/*
 * Holds a carousel view, its card title and a RecyclerView; the root is not stored but looked up
 * from the list each time.
 */
package viewbinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.cards.title.DuckCardTitle;
import nl.garnolin.donaldduck.components.carousel.DuckEmptyCarouselView;

public final class EmptyCarouselBinding implements ViewBinding {

    public final DuckEmptyCarouselView carousel;
    public final DuckCardTitle cardTitle;

    public final RecyclerView list;

    public EmptyCarouselBinding(DuckEmptyCarouselView carousel, DuckCardTitle cardTitle, RecyclerView list
    ) {
        this.carousel = carousel;
        this.cardTitle = cardTitle;
        this.list = list;
    }

    /** The carousel these views are merged into. */
    @Override
    public android.view.View getRoot() {
        // Evaluated on each call: it returns null while list has no parent, and throws
        // ClassCastException if the parent is a ViewParent that is not a View.
        return (android.view.View) list.getParent();
    }
}
