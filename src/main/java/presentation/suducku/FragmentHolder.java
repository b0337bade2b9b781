package presentation.suducku;

import java.util.List;
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment;
import resourceoptions.ResourceItem;

/**
 * Holds the sudoku fragment for its board view, which reports to it (the board view's controller:
 * its members are the ones the board view calls).
 */
public final class FragmentHolder {
    public final SuduckuFragment fragment;

    public FragmentHolder(SuduckuFragment suduckuFragment) {
        this.fragment = suduckuFragment;
    }

    /** A piece of the options list tapped: it becomes the piece a tapped cell gets. */
    public void switchResourceSelectedState(ResourceItem item) {
        fragment.selectResource(item.getResource());
    }

    /** The options shown changed; the board needs nothing more. */
    public void onSuduckuResourcesChanged(List<ResourceItem> resources) {
    }

    /** The board laid out: its size and place, and the empty cell's image; the board needs nothing more. */
    public void onSuduckuLayoutChanged(int size, int offsetX, int offsetY, String emptyImageUrl) {
    }

    /** A piece's image failed to load: the cell stays as it is. */
    public void onResourceFailedToLoad() {
    }
}
