package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.error.ErrorView;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;
import nl.garnolin.donaldduck.components.text.DuckTextView;

/**
 * The views of the telvenix layout in the order that its binder (app.args.TelvenixBinder) passes
 * them; the victory image is optional. Used by that binder.
 */
public final class FragmentTelvenixBinding implements ViewBinding {
    public final ReaderButton closeButton;
    public final ErrorView errorView;
    public final RecyclerView list;
    public final DuckProgressBar loadingBar;
    public final ImageView victoryImage;
    public final DuckTextView victorySubtitle;
    public final DuckTextView victoryTitle;

    public FragmentTelvenixBinding(ReaderButton closeButton, ErrorView errorView, RecyclerView list, DuckProgressBar loadingBar, ImageView victoryImage, DuckTextView victorySubtitle, DuckTextView victoryTitle) {
        this.closeButton = closeButton;
        this.errorView = errorView;
        this.list = list;
        this.loadingBar = loadingBar;
        this.victoryImage = victoryImage;
        this.victorySubtitle = victorySubtitle;
        this.victoryTitle = victoryTitle;
    }

    /** The layout's root: the parent of its list. */
    @Override
    public View getRoot() {
        return (View) list.getParent();
    }
}
