package app.args;

import android.view.View;

import ui.debugheader.HeaderAdapter;

import advent.calendar.AdventCalendarEventsCoroutine;
import advent.calendar.AdventCalendarViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment;

import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment;
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment;
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment;
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixFragment;
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment;
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment;
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment;

/**
 * target must be the type its case casts to, or the click throws ClassCastException. The kinds of
 * the puzzle screens' close buttons, kind 14 (the header configuration's add row) and kind 20 (the advent calendar's close button) are here; the others wait in ClickHandlerWaiting.java.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // One class serves many click listeners; kind selects which one
        switch (this.kind) {
            case 0:
                TelvenixFragment telvenixFragment = (TelvenixFragment) this.target;
                // requireActivity() throws IllegalStateException if the fragment is no longer
                // attached when the click lands; the other fragment kinds share this.
                telvenixFragment.requireActivity().finish();
                return;
            case 2:
                SuduckuFragment suduckuFragment = (SuduckuFragment) this.target;
                suduckuFragment.requireActivity().finish();
                return;
            case 5:
                WordfinderFragment wordfinderFragment = (WordfinderFragment) this.target;
                wordfinderFragment.requireActivity().finish();
                return;
            case 8:
                DifferencesFragment differencesFragment = (DifferencesFragment) this.target;
                differencesFragment.requireActivity().finish();
                return;
            case 9:
                ZoekplaatFragment zoekplaatFragment = (ZoekplaatFragment) this.target;
                zoekplaatFragment.requireActivity().finish();
                return;
            case 10:
                EvbevanFragment evbevanFragment = (EvbevanFragment) this.target;
                evbevanFragment.requireActivity().finish();
                return;
            case 15:
                MemoryFragment memoryFragment = (MemoryFragment) this.target;
                memoryFragment.requireActivity().finish();
                return;
            case 14:
                ((HeaderAdapter) this.target).getOnAddPressed().invoke();
                return;
            case 20:
                AdventCalendarFragment adventCalendarFragment = (AdventCalendarFragment) this.target;
                AdventCalendarViewModel vm = adventCalendarFragment.getViewModel();
                // The calendar's close button. The first commit's line emits the view model's
                // toastEvents here (the dialog of a door not to be opened yet), on a click that it
                // tracks as a close click: the view model's close event is closeEvents, which
                // finishes the calendar.
                vm.getCloseEvents().setValue(null);
                // Runs on the view model's scope, so the work is cancelled when the view model is
                // cleared; the close event is emitted before it starts. (The first commit's
                // CoroutineLauncher.launch is the coroutine builder's launch; its block runs the
                // close-click kind.)
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), vm.getDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> new AdventCalendarEventsCoroutine(2, vm).run(continuation));
                return;
            default:
                throw new IllegalStateException("ClickHandler kind " + this.kind + " waits (ClickHandlerWaiting.java)");
        }
    }
}
