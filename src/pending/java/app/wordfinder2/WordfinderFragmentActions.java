package app.wordfinder2;

import androidx.lifecycle.MutableLiveData;

import app.binding.WordfinderBinding;

import app.ui.DateTimeUtils;

import app.wordfinderstate.WordSearchUiState;

import analytics2.AnalyticsTracker;

import binding.TextOption;
import binding.TextOptionAdapter;

import fs.e0_2;
import fs.n1_2;

import ip.x_2;

import java.util.ArrayList;

import kotlin.Unit;

import mo.d0_2;

import nl.garnolin.donaldduck.domain.filtering.FilteringOption;
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment;

import view.theme.WordfinderInputHandler;

public final class WordfinderFragmentActions implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final WordfinderFragment fragment;

    public WordfinderFragmentActions(WordfinderFragment wordfinderFragment, int i) {
        this.action = i;
        this.fragment = wordfinderFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        WordfinderFragment wordfinderFragment = this.fragment;
        // Action codes: 0 logs the expand event and rebuilds the word options, 1 builds the
        // options adapter, 2 builds the input handler, any other value restarts the timer.
        switch (i) {
            case 0:
                x_2[] properties = WordfinderFragment.bindingProperties;
                WordfinderBinding binding2 = wordfinderFragment.getBinding2();
                // With no binding, nothing is logged or rebuilt, and unit is still returned.
                if (binding2 != null) {
                    int currentItemIndex = binding2.puzzleView.getCurrentItemIndex();
                    WordSearchViewModel viewModel = wordfinderFragment.getViewModel();
                    long elapsedTime = viewModel.timer.getElapsedTime();
                    AnalyticsTracker analyticsTracker = viewModel.tracker;
                    String str = viewModel.puzzleId;
                    kotlin.Pair[] pairs = {new kotlin.Pair("puzzle_id", str), new kotlin.Pair("minutes", String.valueOf(DateTimeUtils.getMinutesPart(elapsedTime))), new kotlin.Pair("seconds", String.valueOf(DateTimeUtils.getSecondsPart(elapsedTime)))};
                    analyticsTracker.trackAction("woordzoeker_expand_options", d0_2.H(pairs));
                    Object state = viewModel.uiState.d();
                    // If the state is not WordSearchUiState, the analytics event is still sent but
                    // the options are left unchanged.
                    WordSearchUiState content = state instanceof WordSearchUiState ? (WordSearchUiState) state : null;
                    if (content != null) {
                        MutableLiveData options = viewModel.counter;
                        ArrayList list = content.words;
                        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                        int position = 0;
                        for (Object obj : list) {
                            int nextPosition = position + 1;
                            // position turns negative only by overflowing past Integer.MAX_VALUE,
                            // and that path never continues.
                            if (position < 0) {
                                y9.d0_2.W();
                                throw null;
                            }
                            // Example: with currentItemIndex 2, only the third word's option is
                            // selected. The last flag copies the word's strikethrough.
                            TextOption textOption = (TextOption) obj;
                            String str2 = textOption.text;
                            // The option for the word currently shown is marked as selected
                            arrayList.add(new FilteringOption(str2, str2, position == currentItemIndex, false, textOption.strikethrough));
                            position = nextPosition;
                        }
                        options.i(arrayList);
                    }
                }
                return unit;
            case 1:
                x_2[] properties2 = WordfinderFragment.bindingProperties;
                // The adapter's callback is action 0, so whatever it triggers logs and rebuilds
                // the options list.
                return new TextOptionAdapter(new WordfinderFragmentActions(wordfinderFragment, 0));
            case 2:
                x_2[] properties3 = WordfinderFragment.bindingProperties;
                // The name and JVM signature strings describe the referenced view model methods
                // and must match them if those are renamed or their parameters change.
                return new WordfinderInputHandler(wordfinderFragment.O(), new PuzzleStateUpdater(3, 8, WordSearchViewModel.class, wordfinderFragment.getViewModel(), "processInput", "processInput(IILjava/lang/String;)Lkotlinx/coroutines/Job;"), new WordfinderActionInvoker(0, wordfinderFragment.getViewModel(), WordSearchViewModel.class, "processRelease", "processRelease()Lkotlinx/coroutines/Job;", 8, 0));
            default:
                x_2[] properties4 = WordfinderFragment.bindingProperties;
                WordSearchViewModel viewModel2 = wordfinderFragment.getViewModel();
                n1_2 timerJob = viewModel2.timerJob;
                if (timerJob != null) {
                    // The running timer job is cancelled before a new one is stored, so this path
                    // never leaves two timer jobs ticking.
                    timerJob.j(null);
                }
                viewModel2.timerJob = e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), viewModel2.viewModelScope, null, new WordfinderCoroutine(viewModel2, null, 1), 2);
                return unit;
        }
    }
}
