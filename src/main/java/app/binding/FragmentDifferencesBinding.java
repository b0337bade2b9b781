package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.error.ErrorView;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;
import nl.garnolin.donaldduck.components.puzzle.common.TimerTextView;
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView;
import nl.garnolin.donaldduck.components.text.DuckTextView;

/**
 * The views of layout fragment_differences, in the order that its binder
 * (app.di.differences.DifferencesBindingInflater) passes them: the two drawings, the close button,
 * the content, the found counter and its label, the error view, the guideline, the loading bar, the
 * timer and its label, the victory texts. Used by that
 * binder.
 */
public final class FragmentDifferencesBinding implements ViewBinding {
    public final DuckDifferencesImageView bottomImage;
    public final ReaderButton closeButton;
    public final ConstraintLayout content;
    public final DuckTextView differencesFound;
    public final DuckTextView differencesFoundLabel;
    public final ErrorView errorView;
    public final Guideline guideline;
    public final DuckProgressBar loadingBar;
    public final TimerTextView timer;
    public final DuckTextView timerLabel;
    public final DuckDifferencesImageView topImage;
    public final DuckTextView victorySubtitle;
    public final DuckTextView victoryTitle;

    public FragmentDifferencesBinding(DuckDifferencesImageView bottomImage, ReaderButton closeButton, ConstraintLayout content, DuckTextView differencesFound, DuckTextView differencesFoundLabel, ErrorView errorView, Guideline guideline, DuckProgressBar loadingBar, TimerTextView timer, DuckTextView timerLabel, DuckDifferencesImageView topImage, DuckTextView victorySubtitle, DuckTextView victoryTitle) {
        this.bottomImage = bottomImage;
        this.closeButton = closeButton;
        this.content = content;
        this.differencesFound = differencesFound;
        this.differencesFoundLabel = differencesFoundLabel;
        this.errorView = errorView;
        this.guideline = guideline;
        this.loadingBar = loadingBar;
        this.timer = timer;
        this.timerLabel = timerLabel;
        this.topImage = topImage;
        this.victorySubtitle = victorySubtitle;
        this.victoryTitle = victoryTitle;
    }

    /** The layout's root: the parent of its content. */
    @Override
    public View getRoot() {
        return (View) content.getParent();
    }
}
