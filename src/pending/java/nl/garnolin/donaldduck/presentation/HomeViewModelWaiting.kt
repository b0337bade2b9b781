// HomeViewModel's init, the launch of the startup prompt, moved aside unchanged: it calls
// DefaultStartupRepository.resolveStartupState, which waits in
// app/achievements/profile/DefaultStartupRepositoryWaiting.kt. It goes back at the end of init
// when that member does. (Imports: androidx.lifecycle.viewModelScope, app.content2.UiEventCollector,
// app.privovan.result.Success, kotlinx.coroutines.launch)
        // No class in the tree gives this view model the current profile and its birthday: none
        // is passed, so the birthday message is not among the prompts.
        viewModelScope.launch {
            UiEventCollector(this@HomeViewModel, 0).emit(
                Success(startupRepository.resolveStartupState(null, null))
            )
        }
