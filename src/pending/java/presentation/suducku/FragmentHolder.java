package presentation.suducku;

import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment;

/**
 * Plain holder for one fragment reference; it adds no behaviour.
 */
public final class FragmentHolder {
    public final SuduckuFragment fragment;

    public FragmentHolder(SuduckuFragment suduckuFragment) {
        this.fragment = suduckuFragment;
    }
}
