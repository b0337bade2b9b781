// PushSettingsFragment: its toolbar members as the first commit has them, moved aside unchanged
// (`menu.ToolbarAction`, `getCustomView`/`onToolbarAction` and `CoroutineUtils.process` are held
// nowhere; the fragment in the build overrides app.system.ToolbarView's getToolbarView and
// onMenuItemClick instead).
    override fun getCustomView(): View? = null

    override fun onToolbarAction(action: ToolbarAction): Boolean {
        CoroutineUtils.process(action)
        return false
    }
