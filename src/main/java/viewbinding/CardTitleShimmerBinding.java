/*
 * Keeps a label, a ripple tile image, a shimmer layout and a card title as final fields, with no
 * root accessor.
 */
package viewbinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.RippleShapeableImageView;
import nl.garnolin.donaldduck.components.cards.title.DuckCardTitle;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class CardTitleShimmerBinding {

    public final DuckTextView itemLabel;
    public final RippleShapeableImageView itemTileImage;

    public final ShimmerFrameLayout shimmer;
    public final DuckCardTitle cardTitle;

    /**
     * Parameter names differ from fields: text goes to itemLabel and image to itemTileImage, so
     * match by position, not name.
     */
    public CardTitleShimmerBinding(DuckTextView text, RippleShapeableImageView image, ShimmerFrameLayout shimmer, DuckCardTitle cardTitle) {
        this.itemLabel = text;
        this.itemTileImage = image;
        this.shimmer = shimmer;
        this.cardTitle = cardTitle;
    }

}
