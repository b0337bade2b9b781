// HeaderConfigurationDialogFragment's first-commit declarations of its binding, view model and
// adapter, unchanged: they are private there, but the dialog's observers and swipe callback
// (app/environment3 HeaderConfigurationActions and HeaderConfigurationAdapter, classes of their
// own) read them, so the build declares them without `private`.
    private val binding: FragmentHeaderConfigurationDialogBinding? by viewBinding(FragmentHeaderConfigurationDialogBinding::bind)
    private val viewModel: ConfigViewModel by viewModels()
    private var adapter: HeaderAdapter? = null
