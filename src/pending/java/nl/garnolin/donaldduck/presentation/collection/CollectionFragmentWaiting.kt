// CollectionFragment.onViewCreated, its first lines, moved here unchanged: personalized.DeepLinkParser
// has no runWhenViewCreated, and the view model's setTabsOpen is held nowhere (no caller tells what
// it records). They go back when those are in. (Imports: personalized.DeepLinkParser)

// CollectionFragment.onViewCreated, after super.onViewCreated:
        DeepLinkParser.runWhenViewCreated(this) {
            viewModel.setTabsOpen()
        }
