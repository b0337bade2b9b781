// WordfinderFragmentActions kinds 2 and the default, set aside unchanged: kind 2 builds
// `view.theme.WordfinderInputHandler` (held nowhere) over PuzzleStateUpdater and
// WordfinderActionInvoker, references to the view model's processInput and processRelease, which
// the build's WordSearchViewModel does not have (the grid's WordFinderTouchListener reports the
// drag); the default relaunches the timer job as `WordfinderCoroutine(viewModel, null, 1)`, the
// compiled name of StripViewItem kind 1 (the load), on the view model's `viewModelScope` dispatcher
// field. No file makes either kind: the build's fragment makes kind 0, the tap on a word.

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
