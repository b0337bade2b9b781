/*
 * Binds the fourteen views of the duck_card layout into final fields. The constructor is private,
 * so inflate is the only way to get an instance: it inflates the layout into the parent, looks up
 * each id under the parent in a fixed order, and passes the found views, cast to their types, to
 * the constructor in that same order.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.garnolin.donaldduck.components.cards.title.DuckCardTitle;
import nl.garnolin.donaldduck.components.text.ReadMoreTextView;
import nl.garnolin.donaldduck.style.R;

/** The views of the duck_card layout, which is merged into the DuckCard that inflates it. */
public final class DuckCardBinding {

    public final ConstraintLayout cardContent;
    public final View itemCardStroke;
    public final DuckCardTitle itemCardTitle;
    public final ImageView itemCardImage;
    public final ShimmerFrameLayout itemCardImageShimmer;
    public final RecyclerView answersList;
    public final ProgressBar loadingBar;
    public final View itemCardOverlay;
    // The item card's views (DuckItemCard): the layout its constraints change, the content block
    // with the subtitle, description (read more), tag and answer.
    public final ConstraintLayout itemCardLayout;
    public final LinearLayout itemCardContent;
    public final TextView itemCardSubtitle;
    public final ReadMoreTextView itemCardDescription;
    public final TextView itemCardTag;
    public final TextView answer;

    /**
     * Private, so instances come only from inflate, which fills every field with a view it has
     * checked for null.
     */
    private DuckCardBinding(ConstraintLayout cardContent, View itemCardStroke, DuckCardTitle itemCardTitle,
            ImageView itemCardImage, ShimmerFrameLayout itemCardImageShimmer, RecyclerView answersList,
            ProgressBar loadingBar, View itemCardOverlay, ConstraintLayout itemCardLayout,
            LinearLayout itemCardContent, TextView itemCardSubtitle, ReadMoreTextView itemCardDescription,
            TextView itemCardTag, TextView answer) {
        this.cardContent = cardContent;
        this.itemCardStroke = itemCardStroke;
        this.itemCardTitle = itemCardTitle;
        this.itemCardImage = itemCardImage;
        this.itemCardImageShimmer = itemCardImageShimmer;
        this.answersList = answersList;
        this.loadingBar = loadingBar;
        this.itemCardOverlay = itemCardOverlay;
        this.itemCardLayout = itemCardLayout;
        this.itemCardContent = itemCardContent;
        this.itemCardSubtitle = itemCardSubtitle;
        this.itemCardDescription = itemCardDescription;
        this.itemCardTag = itemCardTag;
        this.answer = answer;
    }

    /** Inflates duck_card into [parent] and binds its views; the first missing view fails with its id. */
    public static DuckCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent the inflated views are attached to it, so they are looked up
        // under parent rather than in a returned root.
        inflater.inflate(R.layout.duck_card, parent);
        // Position i of this array pairs with views[i] and with the i-th constructor argument, so
        // an id, its cast and its field must move together.
        int[] ids = {R.id.card_content, R.id.item_card_stroke, R.id.item_card_title, R.id.item_card_image,
                R.id.item_card_image_shimmer, R.id.answers_list, R.id.loading_bar, R.id.item_card_overlay,
                R.id.card_content, R.id.item_card_content, R.id.item_card_subtitle, R.id.item_card_description,
                R.id.item_card_tag, R.id.answer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first id with no view, so the message names only that id, in
            // the package:id/name form that getResourceName gives.
            views[i] = ViewBindings.findChildViewById(parent, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the view under that id has another type in the
        // layout.
        return new DuckCardBinding((ConstraintLayout) views[0], views[1], (DuckCardTitle) views[2], (ImageView) views[3],
                (ShimmerFrameLayout) views[4], (RecyclerView) views[5], (ProgressBar) views[6], views[7],
                (ConstraintLayout) views[8], (LinearLayout) views[9], (TextView) views[10],
                (ReadMoreTextView) views[11], (TextView) views[12], (TextView) views[13]);
    }
}
