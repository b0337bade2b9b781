// MainActivityHandler, its default kind (5: show the mini player and the player when audio plays),
// moved aside unchanged from the when in invoke: the mini player's content (defaultContent in
// ComposeUtils.kt: app.clicks.ClickHandler) and the player's (app.dispatch.DispatchLambda kind 29:
// the app shell composables, MainActivityAction, SpanLambda) are in no file of the build yet.
// Session 3 (slots): app.clicks.ClickHandler now written (pending) from defaultContent: kind 28
// composes app.util3.ViewModelHost, whose closure waits (MiniplayerContent, ViewModelHostContent and
// amalia.koin.KoinContext are declared nowhere; app.miniplayer.MiniplayerViewModel and
// AmaliaMiniplayerUiModule are audio's, pending). DispatchLambda kind 29's composer calls are
// mended to the Compose runtime; appshell.AppShellComposables, mainactions.MainActivityAction,
// spans.SpanLambda and MainActivity.controller stand in no file under any name found.
        else -> {
            val visible = o as Boolean
            // Content is set only when visible; false leaves the current content in place.
            if (visible) {
                activity.binding?.let { binding -> binding.topComposeView.setContent { defaultContent(currentComposer, 0) } }
                activity.binding?.let { binding ->
                    val player = composableLambdaInstance(593599307, true, DispatchLambda(29, activity))
                    binding.bottomComposeView.setContent { player(currentComposer, 0) }
                }
            }
            Unit
        }
// (imports of the moved kind: androidx.compose.runtime.currentComposer,
// androidx.compose.runtime.internal.composableLambdaInstance, app.dispatch.DispatchLambda)
