/*
 * Groups fourteen views (cards, text views, a list, two layouts, a shimmer and a progress bar) as
 * final public fields, each assigned once in the constructor in parameter order. Callers reach
 * each view directly through its field. The ViewBinding contract is met by getRoot, which hands
 * back the header card rather than either ConstraintLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.listeners.DuckCard;
import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.cards.title.DuckCardTitle;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;
import nl.garnolin.donaldduck.components.text.DuckTextView;
import nl.garnolin.donaldduck.components.text.ReadMoreTextView;

public final class ArticleDetailBinding implements ViewBinding {

    public final DuckCard header;
    public final DuckTextView summary;
    public final RecyclerView list;

    public final ConstraintLayout contentRoot;
    public final ConstraintLayout footerRoot;
    public final ReadMoreTextView readMore;

    public final ImageView thumbnail;

    public final ShimmerFrameLayout shimmer;

    public final View divider;
    public final View spacer;
    public final DuckTextView label;

    public final DuckTextView note;
    public final DuckCardTitle cardTitle;
    public final DuckProgressBar progressBar;

    /**
     * Arguments are positional and several share a type: two ConstraintLayouts, three
     * DuckTextViews and two plain Views. Swapping two of the same type compiles but binds the
     * wrong views.
     */
    public ArticleDetailBinding(
            DuckCard header,
            DuckTextView summary,
            RecyclerView list,
            ConstraintLayout contentRoot,
            ConstraintLayout footerRoot,
            ReadMoreTextView readMore,
            ImageView thumbnail,
            ShimmerFrameLayout shimmer,
            View divider,
            View spacer,
            DuckTextView label,
            DuckTextView note,
            DuckCardTitle cardTitle,
            DuckProgressBar progressBar) {
        this.header = header;
        this.summary = summary;
        this.list = list;
        this.contentRoot = contentRoot;
        this.footerRoot = footerRoot;
        this.readMore = readMore;
        this.thumbnail = thumbnail;
        this.shimmer = shimmer;
        this.divider = divider;
        this.spacer = spacer;
        this.label = label;
        this.note = note;
        this.cardTitle = cardTitle;
        this.progressBar = progressBar;
    }

    /**
     * Returns header, the DuckCard passed first, not contentRoot, so whatever uses getRoot() works
     * with that card.
     */
    @Override
    public DuckCard getRoot() {
        return header;
    }
}
