// DebugStateCollector (profile/debug/ui/DebugStateCollector.kt): its modes 1 and 2 moved aside unchanged
// with the import they name: they read the state holder's developerCheck, navigationEvents and refresh,
// which its holder, the build's menu (debugviewmodel.DebugViewModel), does not have, and emit
// `profile.debug.dialogs.DismissEvent`, held nowhere. In the build a waiting mode throws as an unknown one does.

import profile.debug.dialogs.DismissEvent

            // Case 1: emits a dismiss event unless the developer check passes.
            1 -> {
                val toastState = viewModel.toastState
                if (!toastState.developerCheck()) {
                    // tryEmit never suspends. If the event cannot be buffered it is dropped and
                    // the false result is ignored.
                    toastState.navigationEvents.tryEmit(DismissEvent)
                }
            }

            // Case 2: refreshes the state holder.
            else -> viewModel.toastState.refresh()
