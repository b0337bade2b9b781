package app.puzzle4;

import android.view.View;

import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment;

import puzzle.PuzzleSize;

/**
 * One listener class serves several puzzle buttons, and index picks the action on click. Index 3
 * selects easy size and 4 normal size. Any index outside 0 to 4, including a negative one, selects
 * hard size.
 */
public final class PuzzleClickListener implements View.OnClickListener {

    public final int index;
    public final PuzzleFragment fragment;

    public PuzzleClickListener(PuzzleFragment fragment, int index) {
        this.index = index;
        // index 0: open difficulty selector
        // index 1: close puzzle
        // index 2: reshuffle puzzle
        // other indices: pass a size option to the view model
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 1: {
                fragment.requireActivity().finish();
                break;
            }
            case 3: {
                this.fragment.getViewModel().updateSize(new PuzzleSize(3, 3));
                break;
            }
            case 4: {
                this.fragment.getViewModel().updateSize(new PuzzleSize(4, 4));
                break;
            }
            default: {
                this.fragment.getViewModel().updateSize(new PuzzleSize(5, 5));
                break;
            }
        }
    }
}
