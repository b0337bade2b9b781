// ObserveStateTask.invoke: index 0, moved here unchanged: it collects the view model's
// pendingState (private, and set by nothing in the build) into StateUpdater index 0, which waits in
// StateUpdaterWaiting.kt. Until it comes back index 0 loads the progress as the other indexes do.

            0 -> run {
                viewModel.pendingState.collect(StateUpdater(viewModel, 0))
            }
