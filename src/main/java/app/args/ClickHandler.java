/*
 * Routes clicks for many unrelated views through one listener class: each instance stores a kind
 * and a target, and onClick casts the target to the type that kind expects and acts on it. Most
 * handled kinds close a screen, either by finishing a fragment's host activity or by finishing the
 * activity itself. The rest run a header adapter callback, toggle or forward a ReadMoreTextView
 * click, clear a DuckTextInput, or start advent calendar work. A kind without a case is accepted
 * at construction and throws IllegalStateException only when the view is clicked.
 */
package app.args;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.garnolin.donaldduck.components.input.DuckTextInput;
import nl.garnolin.donaldduck.components.text.ReadMoreTextView;
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity;
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity;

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
 * the puzzle screens' close buttons, kinds 3 and 4 (the PrivoVan screens'), 13 (ReadMoreTextView's), 14 (the header configuration's add row), 19 (DuckTextInput's clear) and kind 20 (the advent calendar's close button) are here; the others wait in ClickHandlerWaiting.java.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction; it selects the branch in onClick and so also decides which cast is
     * applied to target.
     */
    public final int kind;
    /**
     * Receiver of the click action; it is stored as Object, so a wrong type surfaces only on the
     * first click.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // One class serves many click listeners; kind selects which one
        switch (this.kind) {
            // The puzzle close kinds finish the activity hosting the fragment; requireActivity
            // throws IllegalStateException if the fragment is no longer attached when the click
            // arrives.
            case 0:
                TelvenixFragment telvenixFragment = (TelvenixFragment) this.target;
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
            // Delegates to the adapter's onAddPressed callback, which is invoked without a null
            // check here, so the adapter must have one set before the row is clicked.
            case 14:
                ((HeaderAdapter) this.target).getOnAddPressed().invoke();
                return;
            case 20:
                AdventCalendarFragment adventCalendarFragment = (AdventCalendarFragment) this.target;
                AdventCalendarViewModel vm = adventCalendarFragment.getViewModel();
                vm.getToastEvents().setValue(null);
                // Runs on the view model's scope, so the work is cancelled when the view model is
                // cleared; the toast event is emitted before it starts. (CoroutineLauncher.launch
                // is the coroutine builder's launch; its block runs the
                // close-click kind.)
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), vm.getDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> new AdventCalendarEventsCoroutine(2, vm).run(continuation));
                return;
            // The PrivoVan kinds hold the activity itself, so finish is called directly rather
            // than through a fragment.
            case 3:
                PrivoVanBenefitsActivity privoVanBenefitsActivity = (PrivoVanBenefitsActivity) this.target;
                privoVanBenefitsActivity.finish();
                return;
            case 4:
                PrivoVanQrCodeActivity privoVanQrCodeActivity = (PrivoVanQrCodeActivity) this.target;
                privoVanQrCodeActivity.finish();
                return;
            case 13:
                ReadMoreTextView readMoreTextView = (ReadMoreTextView) this.target;
                // Short texts cannot expand, so the click goes to the grandparent view
                if (readMoreTextView.getFullText().length() <= readMoreTextView.getTrimLength()) {
                    // Goes two levels up: the view's own parent must be non-null here, and the
                    // grandparent is clicked only when it is a ViewGroup; for any other ViewParent
                    // the click is dropped.
                    ViewParent parent = readMoreTextView.getParent().getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.performClick();
                    }
                } else {
                    // Flips the collapsed state first, then notifies the optional listener, and
                    // only then redraws with updateText, so the listener can already read the new
                    // state. Example: a fullText of 300 characters with a trimLength of 120 takes
                    // this branch.
                    readMoreTextView.setShowTrimCollapsed(!readMoreTextView.getShowTrimCollapsed());
                    Function0<Unit> listener = readMoreTextView.getReadMoreListener();
                    if (listener != null) {
                        listener.invoke();
                    }
                    readMoreTextView.updateText();
                }
                return;
            case 19:
                // Clears the error before emptying the input through the binding, leaving the
                // field with neither an error nor text.
                DuckTextInput duckTextInput = (DuckTextInput) this.target;
                int defaultFlags = DuckTextInput.DEFAULT_FLAGS;
                duckTextInput.setError(null);
                duckTextInput.getBinding().input.setText(null);
                return;
            // Reached by kinds 1, 6, 7, 11, 12, 16, 17, 18 and any other unlisted value; the
            // message includes the kind so the failing listener can be traced.
            default:
                throw new IllegalStateException("ClickHandler kind " + this.kind + " waits (ClickHandlerWaiting.java)");
        }
    }
}
