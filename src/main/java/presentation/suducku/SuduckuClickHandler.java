/*
 * Turns a single Function1 into one of two fragment callbacks, chosen by kind. Kind 0 applies an
 * easy-mode flag to the board view. Any other kind opens the instructions popup from a pair of
 * strings.
 */
package presentation.suducku;

import databinding.FragmentSuduckuBinding;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;
import kotlin.Unit;

import personalized.DeepLinkParserKt;

import nl.garnolin.donaldduck.components.puzzle.suducku.SuduckuPuzzleBoardView;
import nl.garnolin.donaldduck.presentation.R;
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment;
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem;

public final class SuduckuClickHandler implements Function1 {
    /**
     * 0 selects the easy-mode handler; every other value selects the popup handler.
     */
    public final int kind;
    public final SuduckuFragment fragment;

    public SuduckuClickHandler(SuduckuFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        SuduckuFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                boolean easyMode = ((Boolean) value).booleanValue();
                FragmentSuduckuBinding binding21 = fragment.getBinding21();
                SuduckuPuzzleBoardView suduckuPuzzleBoardView;
                // The binding or its board view can be null, for example while the fragment has no
                // view, and then the flag is dropped.
                if (!(binding21 == null || (suduckuPuzzleBoardView = binding21.getBoardView()) == null)) {
                    suduckuPuzzleBoardView.setEasyMode(easyMode);
                }
                return unit;
            default:
                Pair pair = (Pair) value;
                String title = (String) pair.getFirst();
                String text = (String) pair.getSecond();
                // Navigation happens unless both strings are null. For example, (null, null) does
                // nothing, while ("x", null) opens the popup with the fragment's instructions
                // title, the two strings and false.
                if (!(title == null && text == null)) {
                    DeepLinkParserKt.navigateFragment(fragment, new ToInstructionsPopup(new PopupItem(fragment.getString(R.string.title_instructions), title, text, false)), DeepLinkParserKt.getDefaultOptions());
                }
                return unit;
        }
    }
}
