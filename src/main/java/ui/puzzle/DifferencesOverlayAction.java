/*
 * Four-argument callback that takes a row and a column and shows a fading background overlay at
 * that cell on the view's overlay child. It hands a DifferenceRevealAction for the same cell to
 * that overlay, so a true result reported back fits the image to the cell. When
 * invalidationRequired is set, the call does nothing but return Unit.
 */
package ui.puzzle;

import app.canvas.DuckOverlay;
import app.canvas.FadeIn;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import java.util.ArrayList;

import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView;
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView;

public final class DifferencesOverlayAction implements Function4 {

    public final boolean invalidationRequired;
    public final DuckDifferencesImageView view;
    public final ArrayList items;

    public DifferencesOverlayAction(boolean invalidationRequired, DuckDifferencesImageView view, ArrayList items) {
        this.invalidationRequired = invalidationRequired;
        this.view = view;
        this.items = items;
    }

    @Override
    public final Object invoke(Object rowObj, Object columnObj, Object arg3, Object arg4) {
        // All four arguments are cast to Number, so a non-numeric argument throws
        // ClassCastException; only the first two are kept.
        int row = ((Number)rowObj).intValue();
        int column = ((Number)columnObj).intValue();
        ((Number)arg3).intValue();
        ((Number)arg4).intValue();
        // Example: with invalidationRequired true, invoke(2, 3, 0, 0) returns Unit and shows
        // nothing.
        if (!this.invalidationRequired) {
            DuckDifferencesImageView view = this.view;
            DuckOverlay overlay = new DuckOverlay(this.items, FadeIn.INSTANCE);
            DifferenceRevealAction differenceAction = new DifferenceRevealAction(view, row, column);
            // The overlay is looked up by id on each call rather than cached.
            view.<DuckOverlayView>findViewById(nl.garnolin.donaldduck.style.R.id.overlay_view).showBackgroundOverlay(row, column, overlay, differenceAction, true);
        }
        return Unit.INSTANCE;
    }
}
