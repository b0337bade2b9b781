// ProfileOverviewFragment's member that waits, moved here unchanged: onToolbarAction overrides a
// member of a toolbar interface that no file of the build declares (app.system.ToolbarView has
// none), and app.callbacks.CoroutineUtils waits in src/pending/java. (Imports: menu.ToolbarAction,
// app.callbacks.CoroutineUtils)
    override fun onToolbarAction(action: ToolbarAction): Boolean {
        CoroutineUtils.process(action)
        return false
    }

