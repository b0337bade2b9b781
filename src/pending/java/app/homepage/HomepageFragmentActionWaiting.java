// HomepageFragmentAction: kind 1 moved aside unchanged (the switch's default answers it as it
// answers an unknown id): the discover types' state load, HomepageStateLoader (waiting: it reads
// another version's HomepageViewModel: screenTracker.stateFlow, id, loadPrimaryItems,
// loadSecondaryItems, updateState, backgroundRepository, a state with loading, primaryItems, error
// and background), launched on the view model's `eventHandler` (held nowhere) through the shortened
// `fs.e0_2.A` (kotlinx.coroutines' launch). Its import line: app.compat.PlatformCompat.
            case 1:
                PlatformCompat platformCompat2 = HomepageFragment.Companion;
                // The state load only starts for discover types. Otherwise nothing runs and Unit
                // is still returned.
                if (homepageFragment.getType().isDiscover()) {
                    HomepageViewModel viewModel2 = homepageFragment.getViewModel();
                    fs.e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), viewModel2.eventHandler, null, new HomepageStateLoader(viewModel2, null, 1), 2);
                }
                return unit;
