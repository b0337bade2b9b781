// CollectionTabFragment.onViewCreated, its loading-state observer, moved here unchanged: the
// fragment's onLoadingStateChanged is held nowhere, and nothing tells what the view model's
// loadingState (an Int nothing posts) shows. (The download observers wait with the view model's
// download delegate, CollectionTabViewModelWaiting.kt.)

// CollectionTabFragment.onViewCreated, last:
        viewModel.loadingState.e(viewLifecycleOwner) { onLoadingStateChanged(it) }
