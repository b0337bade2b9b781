/*
 * Callback that takes a Boolean and, when it is true, fits the stored view to the stored row and
 * column; it always returns Unit.
 */
package ui.puzzle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView;

public final class DifferenceRevealAction implements Function1 {
    public final DuckDifferencesImageView view;
    public final int row, column;

    public DifferenceRevealAction(DuckDifferencesImageView view, int row, int column) {
        this.view = view;
        this.row = row;
        this.column = column;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast and unboxed, so a null value throws NullPointerException, and false
        // skips the fit.
        if ((Boolean) value) {
            view.fitToImage(row, column, false);
        }

        return Unit.INSTANCE;
    }
}
