// CollectionFragment.onViewCreated, its first lines, moved here unchanged: personalized.DeepLinkParser
// has no runWhenViewCreated, and the view model's setTabsOpen is held nowhere (no caller tells what
// it records). They go back when those are in. (Imports: personalized.DeepLinkParser)

// CollectionFragment.onViewCreated, after super.onViewCreated:
        DeepLinkParser.runWhenViewCreated(this) {
            viewModel.setTabsOpen()
        }

// CollectionFragment.onToolbarAction (the build's ToolbarView.onMenuItemClick), its first line,
// moved here unchanged: handlers.ToolbarActionHandler is held nowhere, and the build's menu action
// (app.menu.MenuAction) is not the first commit's actions.ToolbarAction. (Imports:
// actions.ToolbarAction, handlers.ToolbarActionHandler)
        ToolbarActionHandler.handle(action)
