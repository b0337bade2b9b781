/*
 * Binds a differences image view, a pager and two image buttons as final fields; getRoot reports
 * the image view itself as the root.
 */
package viewbinding;

import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.DuckViewPager;
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView;

public final class DifferencesPuzzleBinding implements ViewBinding {

    public final DuckDifferencesImageView differencesImage;

    public final ImageButton previousButton;

    public final DuckViewPager pager;

    public final ImageButton nextButton;

    /**
     * previousButton and nextButton share a type, so passing them in swapped order compiles
     * silently and reverses which button each field names.
     */
    public DifferencesPuzzleBinding(DuckDifferencesImageView differencesImage,
                                    ImageButton previousButton, DuckViewPager pager,
                                    ImageButton nextButton) {
        this.differencesImage = differencesImage;
        this.previousButton = previousButton;
        this.pager = pager;
        this.nextButton = nextButton;
    }

    @Override
    public DuckDifferencesImageView getRoot() {
        return differencesImage;
    }
}
