package app.maze3

// MazeFragmentHandler, kind 2, moved aside unchanged: it names app.values.NonNegativeNumber,
// app.app.ui.EventKey.select and a StoryController.handle held nowhere, and nothing tells what
// sends the key or what the game does with it. Its imports:
// import androidx.lifecycle.viewModelScope
// import app.app.ui.EventKey
// import app.values.NonNegativeNumber
// import kotlinx.coroutines.launch

// MazeFragmentHandler.invoke, kind 2
            2 -> {
                val key = p1 as NonNegativeNumber
                val viewModel = fragment.viewModel
                val selected = EventKey.select(key)
                // Handled on the view model's dispatcher, and cancelled if the view model is
                // cleared first.
                viewModel.viewModelScope.launch(viewModel.coroutineScope) {
                    viewModel.session.handle(selected)
                }
                return Unit
            }

