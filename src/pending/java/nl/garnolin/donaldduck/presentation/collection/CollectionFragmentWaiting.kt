// CollectionFragment.onViewCreated, its first lines, moved here unchanged: the view model's
// setTabsOpen is held nowhere (no caller tells what it records; the first commit's CollectionViewModel
// has no such member). runWhenViewCreated is in the build: personalized/DeepLinkParser.kt's top-level
// Fragment.runWhenViewCreated, whose static form this call is. They go back when setTabsOpen is in.
// (Imports: personalized.DeepLinkParser)

// CollectionFragment.onViewCreated, after super.onViewCreated:
        DeepLinkParser.runWhenViewCreated(this) {
            viewModel.setTabsOpen()
        }

// CollectionFragment.onToolbarAction (the build's ToolbarView.onMenuItemClick), its first line,
// moved here unchanged: handlers.ToolbarActionHandler is held nowhere, and the build's menu action
// (app.menu.MenuAction) is not the first commit's actions.ToolbarAction. (Imports:
// actions.ToolbarAction, handlers.ToolbarActionHandler)
        ToolbarActionHandler.handle(action)

// CollectionFragment: its first-commit lines that the build's mends stand for, kept here unchanged:
// the binding delegate (app.content2.ComposeUtils.newFragmentCallbackHolder waits in
// ComposeUtilsWaiting.kt; the build's viewBinding), the single-argument HiltFragment constructor
// (the build's HiltFragment(layout, 3): its collection case), the string arguments' parsers
// (CollectionType.from/CollectionTab.from: the build's CollectionTypeNames/CollectionTabNames), the
// dialog registry (dialogs.DialogResultRegistry: the build's setFragmentResultListener) and the
// toolbar members (the build's ToolbarView getToolbarView/onMenuItemClick).
class CollectionFragment : HiltFragment(R.layout.fragment_collection), ToolbarView {

    private val binding: FragmentCollectionBinding? by ComposeUtils.newFragmentCallbackHolder(
        this,
        FragmentCollectionBinding::bind
    )
            val collectionNavArgs = args.navArgs ?: CollectionNavArgs(
                CollectionType.from(args.type),
                CollectionTab.from(args.tab)
            )
    private fun onTabs(tabs: List<CollectionTab>) {
        binding?.tabLayout?.setTabs(tabs)
    }
        DialogResultRegistry.register(
            this,
            FRAGMENT_TAG,
            FeatureDialogResultListener(FRAGMENT_TAG, viewModel::handleDialogClick)
        )
    override fun getToolbar(): View? = null

    override fun onToolbarAction(action: ToolbarAction): Boolean {

// From src/main/java/nl/garnolin/donaldduck/presentation/collection/CollectionFragment.kt: onCreate, the first
// commit's whole override, unchanged; the build's view model has no handleDialogClick (no popup of this
// screen is feature popup content in the build), so nothing is registered.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, under FRAGMENT_TAG. Dialog clicks are
        // routed to viewModel.handleDialogClick.
        DialogResultRegistry.register(
            this,
            FRAGMENT_TAG,
            FeatureDialogResultListener(FRAGMENT_TAG, viewModel::handleDialogClick)
        )
    }
