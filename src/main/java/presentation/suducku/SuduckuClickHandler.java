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

/**
 * Kind 0 takes a Boolean and sets easy mode. Any other kind takes a pair of strings and opens the
 * instructions popup.
 */
public final class SuduckuClickHandler implements Function1 {
    public final int kind;
    public final SuduckuFragment fragment;

    public SuduckuClickHandler(SuduckuFragment suduckuFragment, int i) {
        this.kind = i;
        this.fragment = suduckuFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SuduckuFragment fragment = this.fragment;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FragmentSuduckuBinding binding21 = fragment.getBinding21();
                SuduckuPuzzleBoardView suduckuPuzzleBoardView;
                // Skipped when the binding or the board view is null, so calls made while the view
                // is absent do nothing.
                if (!(binding21 == null || (suduckuPuzzleBoardView = binding21.getBoardView()) == null)) {
                    suduckuPuzzleBoardView.setEasyMode(booleanValue);
                }
                return unit;
            default:
                Pair pair = (Pair) obj;
                String str = (String) pair.getFirst();
                String str2 = (String) pair.getSecond();
                // Opens the popup if either string is present; only both being null skips it. The
                // popup is titled with title_instructions.
                if (!(str == null && str2 == null)) {
                    DeepLinkParserKt.navigateFragment(fragment, new ToInstructionsPopup(new PopupItem(fragment.getString(R.string.title_instructions), str, str2, false)), DeepLinkParserKt.getDefaultOptions());
                }
                return unit;
        }
    }
}
