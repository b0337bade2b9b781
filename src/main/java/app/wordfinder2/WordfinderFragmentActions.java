/*
 * Bundles four word-finder fragment actions behind one Function0, selected by the action number.
 * Action 0 logs an options-expanded event and rebuilds the word filter options from the Playing
 * state, 1 builds a TextOptionAdapter whose callback is action 0, 2 builds the grid's input
 * handler, and any other number restarts the puzzle timer.
 */
package app.wordfinder2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import analytics2.AnalyticsTracker;

import app.ui.DateTimeUtils;

import binding.TextOptionAdapter;

import game.state2.Playing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import nl.garnolin.donaldduck.domain.filtering.FilteringOption;
import nl.garnolin.donaldduck.presentation.databinding.FragmentWordfinderBinding;
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment;

import view.theme.WordfinderInputHandler;

public final class WordfinderFragmentActions implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final WordfinderFragment fragment;

    public WordfinderFragmentActions(WordfinderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        WordfinderFragment wordfinderFragment = this.fragment;
        switch (this.action) {
            case 0:
                FragmentWordfinderBinding binding2 = wordfinderFragment.getBinding();
                // Without a binding, neither the event nor the options are produced, and Unit is
                // still returned.
                if (binding2 != null) {
                    int currentItemIndex = binding2.getPager().getCurrentItem();
                    WordSearchViewModel viewModel = wordfinderFragment.getViewModel();
                    long elapsedTime = viewModel.getTimer().getElapsedMillis();
                    AnalyticsTracker analyticsTracker = viewModel.getTracker();
                    String puzzleId = viewModel.getPuzzleId();
                    // The elapsed time is split into minute and second parts, and each is sent as
                    // a string alongside the puzzle id.
                    kotlin.Pair[] pairs = {new kotlin.Pair("puzzle_id", puzzleId), new kotlin.Pair("minutes", String.valueOf(DateTimeUtils.getMinutesPart(elapsedTime))), new kotlin.Pair("seconds", String.valueOf(DateTimeUtils.getSecondsPart(elapsedTime)))};
                    analyticsTracker.trackAction("woordzoeker_expand_options", MapsKt.mapOf(pairs));
                    Object state = viewModel.getUiState().getValue();
                    // If the state is not Playing, the analytics event is still sent but
                    // the options are left unchanged.
                    Playing content = state instanceof Playing ? (Playing) state : null;
                    if (content != null) {
                        MutableLiveData options = viewModel.getCounter();
                        List list = content.getWords();
                        // The capacity is the word list's size, or 10 if it is not a collection,
                        // so in the common case the loop adds without resizing.
                        ArrayList wordOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                        int position = 0;
                        for (Object word : list) {
                            int nextPosition = position + 1;
                            // position goes negative only if the count passes Integer.MAX_VALUE,
                            // and in that case an index overflow is thrown.
                            if (position < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            kotlin.Pair textOption = (kotlin.Pair) word;
                            // Each word is a Pair of its text and a Boolean. The text fills both
                            // of the first two arguments and the Boolean is the last. For example,
                            // with the pager on item 2 and four words, only the option at position
                            // 2 is selected, and a pager index beyond the list selects none.
                            String text = (String) textOption.getFirst();
                            // The option for the word currently shown is marked as selected
                            wordOptions.add(new FilteringOption(text, text, position == currentItemIndex, false, (Boolean) textOption.getSecond()));
                            position = nextPosition;
                        }
                        options.setValue(wordOptions);
                    }
                }
                return unit;
            case 1:
                // The adapter's callback is a fresh action-0 instance for the same fragment, so
                // each time the adapter invokes it, the tracking and the option rebuild above run
                // again.
                return new TextOptionAdapter(new WordfinderFragmentActions(wordfinderFragment, 0));
            case 2:
                // The view model's input and release, as the grid's touch listener reports them.
                return new WordfinderInputHandler(wordfinderFragment.getBinding().getGrid(), new PuzzleStateUpdater(wordfinderFragment.getViewModel()), new WordfinderActionInvoker(wordfinderFragment.getViewModel()));
            default:
                WordSearchViewModel viewModel2 = wordfinderFragment.getViewModel();
                Job timerJob = viewModel2.getTimerJob();
                // Any running timer job is cancelled first and then replaced by the new one, so
                // repeated calls leave the view model tracking a single timer coroutine.
                if (timerJob != null) {
                    timerJob.cancel((CancellationException) null);
                }
                viewModel2.setTimerJob(BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), viewModel2.getDispatcher(), CoroutineStart.DEFAULT, new StripViewItem(viewModel2, null, 1)));
                return unit;
        }
    }
}
