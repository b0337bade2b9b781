// HomepageViewModel.onStart, moved aside unchanged: it names HomepageManager members held nowhere
// (trackProgress, the progress job that follows the page's reading progress, and updateItems).
// Until it comes back the view model starts as a DefaultLifecycleObserver does, doing nothing.

// From HomepageViewModel:
    override fun onStart(owner: LifecycleOwner) {
        val manager = state
        val uiState = manager.uiState
        val success = uiState.value as? Success<*>
        if (success != null) {
            // A Success whose data is not a List throws here.
            val items = success.data as List<*>
            val jobs = manager.jobs
            if (manager.type.isDiscover()) {
                // Only one progress job runs at a time on the discover page
                jobs["progress_job"]?.cancel(null)
                val scope = manager.scope
                // Kept under "progress_job" so a later onStart or reportLastViewedItem can cancel
                // it.
                jobs["progress_job"] = scope.launch(scope.dispatcher) { manager.trackProgress(uiState) }
            }
            manager.updateItems(uiState, items)
        }
    }


// HomepageViewModel.onCleared, moved aside unchanged: the screen tracker's clear (and its
// stateFlow, which HomepageStateLoader reads) is held nowhere; ui.text.ClosableScope has neither.
    override fun onCleared() {
        // The key includes the type, so each page type clears its own tracker entry.
        screenTracker.clear("HomepageViewModel_$type")
    }


// HomepageViewModel.reportLastViewedItem: its first-commit lines that read the page state, kept
// here unchanged. The page state they read, HomepageViewState, waits in this folder, and its
// discoverItemsProvider and itemsProvider are held nowhere (the waiting class declares mainItems and
// toolbarItems); the build's lines read the list the fragment shows instead (itemsLiveData's items,
// or secondaryItems on the discover page). They go back when those are in.

// From HomepageViewModel.reportLastViewedItem, after the progress job's cancel:
        val currentState = itemsLiveData.d() as? Success<*> ?: return
        val immutableState = currentState.data as HomepageViewState? ?: return
        val itemsForDevice = if (discover) {
            // A null discover list ends the call without a log line.
            immutableState.discoverItemsProvider(isLandscape, devicePortrait) ?: return
        } else immutableState.itemsProvider(isLandscape, devicePortrait)
