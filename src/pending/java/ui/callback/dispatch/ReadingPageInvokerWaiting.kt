package ui.callback.dispatch

// ReadingPageInvoker key 0, moved aside unchanged so that its insets key comes in: the page
// reader's item click runs app.coroutines4.ReaderItemClickHandler (waiting: it handles the items
// of the second ReaderViewModel, app/coroutines4) through coroutines.CoroutineLauncher (held
// nowhere); the fragment's view model is private to it. Imports it needs:
// import androidx.lifecycle.viewModelScope
// import coroutines.CoroutineLauncher
// import app.coroutines4.PageItem
// import app.coroutines4.ReaderItemClickHandler

// ReadingPageInvoker.invoke, key 0 (first branch of the when):
            0 -> {
                val viewModel = this.value.viewModel
                val item = p1 as PageItem
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ReaderItemClickHandler(viewModel, item, null, 0), 3)
            }

