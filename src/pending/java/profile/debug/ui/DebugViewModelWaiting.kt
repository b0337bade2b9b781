// DebugViewModel (profile/debug/ui/DebugViewModel.kt): its init moved aside unchanged: it launches
// DebugStateCollector's mode 0 (waiting here: its flow over `is`.s_2, c5.p_2, app.actions.ActionDispatcher
// and app.auth2.FlowUtils, held nowhere, and DuckSuspendLambda kind 10 and a three-argument
// DiscoverPollJob, of other shapes in the build), which fills the view model's items.

    init {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            DebugStateCollector(0, this@DebugViewModel).invokeSuspend()
        }
    }
