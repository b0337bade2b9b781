package app.reader.panel

// PanelLayoutUpdater kind 0, moved aside unchanged so that its insets kind comes in (the panel
// reader's page item click: ReaderViewModel.onPageItemClicked and app.reader.reading.ReaderViewItem
// are held nowhere; the fragment's view model is private to it). Imports it needs:
// import androidx.lifecycle.viewModelScope
// import app.reader.reading.ReaderViewItem
// import kotlinx.coroutines.launch

// PanelLayoutUpdater.invoke, kind 0 (first branch of the when):
      0 -> {
        val viewModel = fragment.viewModel
        val item = p1 as ReaderViewItem
        // Returns the launched Job. It runs in the view model scope, so it is cancelled with the
        // view model.
        return viewModel.viewModelScope.launch { viewModel.onPageItemClicked(item) }
      }
