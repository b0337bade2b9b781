/*
 * One click listener class serves several puzzle buttons, chosen by the index given at
 * construction. onClick switches on that index to open the difficulty modal, close the activity,
 * reshuffle the pieces, or set the board size. Each branch fetches the fragment's view model at
 * click time rather than holding it, except closing, which finishes the hosting activity.
 */
package app.puzzle4;

import android.graphics.Bitmap;
import android.view.View;
import androidx.lifecycle.MutableLiveData;
import difficultymodal.DifficultyModal;
import difficultymodal.DifficultyOption;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import nl.garnolin.donaldduck.presentation.R;

import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment;

import puzzle.PuzzleDifficulty;
import puzzle.PuzzleSize;
import ui.shuffle.ShuffleItem;
import ui.text.StringResource;

public final class PuzzleClickListener implements View.OnClickListener {

    /**
     * Fixed for the listener's lifetime; one instance is created per button.
     */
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
            case 0: {
                PuzzleViewModel pViewModel = this.fragment.getViewModel();
                // The modal reaches the screen by setting the view model's counter LiveData;
                // setValue must run on the main thread, where onClick is called.
                MutableLiveData sink = pViewModel.counter;
                StringResource theTitle = new StringResource(R.string.puzzle_difficulty_modal_title);
                Iterable<PuzzleDifficulty> theValues = CollectionsKt.listOf(new PuzzleDifficulty[]{PuzzleDifficulty.EASY, PuzzleDifficulty.MEDIUM, PuzzleDifficulty.HARD});
                // The list is a Collection, so the capacity is its size 3; 10 is used only for
                // iterables of unknown size.
                ArrayList<DifficultyOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(theValues, 10));

                for(PuzzleDifficulty nextDifficulty : theValues) {
                    String nextName = nextDifficulty.name();
                    StringResource description;
                    // Chosen by ordinal: 0 gets the easy description, 1 medium, and any other
                    // ordinal hard.
                    switch(nextDifficulty.ordinal()) {
                        case 0:
                            description = new StringResource(R.string.puzzle_easy_description);
                            break;
                        case 1:
                            description = new StringResource(R.string.puzzle_medium_description);
                            break;
                        default:
                            description = new StringResource(R.string.puzzle_hard_description);
                            break;
                    }

                    // An option is marked selected when it equals the view model's current
                    // difficulty, so at most one is marked and none when difficulty is null.
                    options.add(new DifficultyOption(nextName, description, nextDifficulty == pViewModel.difficulty));
                }
                sink.setValue(new DifficultyModal(theTitle, options));
                break;
            }
            case 1: {
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when clicked.
                fragment.requireActivity().finish();
                break;
            }
            case 2: {
                PuzzleViewModel puzzleViewModel = this.fragment.getViewModel();
                // The pending selection is cleared before the pieces are reloaded.
                puzzleViewModel.pendingSelection = null;
                Bitmap bitmap = puzzleViewModel.bitmap;
                // With a bitmap and image info, loadBitmap runs and then refreshEvent fires; with
                // a bitmap but no info neither happens; with no bitmap only refreshEvent fires.
                if (bitmap != null) {
                    ShuffleItem shuffleItem = puzzleViewModel.imageInfo;
                    if (shuffleItem != null) {
                        puzzleViewModel.loadBitmap(bitmap, shuffleItem);
                        puzzleViewModel.refreshEvent.setValue(null);
                    }
                } else {
                    puzzleViewModel.refreshEvent.setValue(null);
                }
                puzzleViewModel.tracker.trackAction("puzzle_reshuffle_click", MapsKt.emptyMap());

                // The bitmap and info are read again after tracking, so with both present one
                // reshuffle calls loadBitmap twice.
                Bitmap bitmap2 = puzzleViewModel.bitmap;
                if (bitmap2 != null) {
                    ShuffleItem item = puzzleViewModel.imageInfo;
                    if (item != null) {
                        puzzleViewModel.loadBitmap(bitmap2, item);
                    }
                }
                break;
            }
            case 3: {
                // Index 3 sets a 3 by 3 board and index 4 a 4 by 4 board.
                this.fragment.getViewModel().updateSize(new PuzzleSize(3, 3));
                break;
            }
            case 4: {
                this.fragment.getViewModel().updateSize(new PuzzleSize(4, 4));
                break;
            }
            default: {
                // Any index not matched above, such as 5 or a negative value, sets a 5 by 5 board.
                this.fragment.getViewModel().updateSize(new PuzzleSize(5, 5));
                break;
            }
        }
    }
}
