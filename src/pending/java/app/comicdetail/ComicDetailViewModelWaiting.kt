// ComicDetailsUpdateHandler.emit, kind 3, in its success branch: the view model's messageState is a
// UiMessage?, not the loaded comic; cast to take it, the comic made the load coroutine's kind 0
// refresh, i.e. load the comic a second time on every load.
                    viewModel.messageState.value = item
