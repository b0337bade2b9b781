// AllPostsFragment: pieces moved here unchanged: the toolbar setup (toolbar.ToolbarSetup,
// posts.AllPostsCallback held nowhere), the list's item decoration (a shortened Material name,
// com.google.android.material.datepicker.i_2, whose meaning nothing tells), the load-more observers
// (the category view model has no load-more offset or loading state, and the fragment's
// onLoadMoreResource/onLoadMoreOffset/isLoadingMore are held nowhere) and the navigation observer
// (navigation.NavigationHandler kind 29, held nowhere). (The screen tracking is in: ScreenChrome's
// screenTracking is the base's getScreenView, its ScreenTracking/TrackingCategory analytics2's
// Screen/PageType, SectionNameProvider the toolbar title's provider, the category the view model's.)
// (s17: the observers of the title, cards and navigation events are in, in their first-commit form:
// base.ObserverAdapter is app.norsalor.CallbackObserver, callbacks.FragmentMethodReference is written
// with their kinds 10-14.) (Imports: navigation.NavigationHandler, posts.AllPostsCallback,
// toolbar.ToolbarSetup)

// AllPostsFragment.onViewCreated, first:
        ToolbarSetup.setUp(this, AllPostsCallback(this, 0))
// after rv.adapter = discoverAdapter:
            rv.i(
                com.google.android.material.datepicker.i_2(1),
            )
// the load-more and navigation observers:
        postsViewModel.loadMoreResource.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onLoadMoreResource",
                    "onLoadMoreResource(Lnl/garnolin/donaldduck/domain/common/StringResource;)V", 0, 15,
                ),
                18,
            ),
        )
        postsViewModel.loadMoreOffset.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onLoadMoreOffset",
                    "onLoadMoreOffset(I)V", 0, 16,
                ),
                18,
            ),
        )
        postsViewModel.loadingMore.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "isLoadingMore",
                    "isLoadingMore(Z)V", 0, 17,
                ),
                18,
            ),
        )
        navigation.navigationEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(NavigationHandler(29, this), 18),
        )

// AllPostsFragment.handleEvent (the build's ToolbarView.onMenuItemClick), its first line:
// inputhandling.InputEvents and input.InputEvent are held nowhere.
        InputEvents.ignore(event)

// AllPostsFragment: its first-commit lines that the build's mends stand for, kept here unchanged
// (each goes back when what it names is in the build): the binding delegate
// (bindings.ViewBindingDelegates, held nowhere; the build's viewBinding), the view-model block
// (owners.FragmentOwnerProducer, stores.ViewModelStoreProducer, factories.ViewModelFactoryProducer
// held nowhere; sc.a_2.i0 and ac.i_2 are the shortened lazy/LazyThreadSafetyMode, Hq.a_2 the
// view-model lazy: the build's viewModels(), of the category's DiscoverCategoryViewModel, which
// posts.AllPostsViewModel names), the adapter (homepage.DiscoverAdapter and DiscoverItemCallback
// held nowhere; the build's HomepageAdapter), the chrome members (chrome.ScreenChrome; the build's
// ToolbarView) and M (the base's onViewCreated(view)).
internal class AllPostsFragment :
    BaseFragment(R.layout.fragment_all_posts, 5),
    ScreenChrome {

    private val binding: FragmentAllPostsBinding? by ViewBindingDelegates.fragmentBinding(this, FragmentAllPostsBinding::bind)
    /**
     * The store, extras and factory producers all wrap the same owner, so the view model resolves
     * against a single scope.
     */
    private val viewModel: AllPostsViewModel by run {
        val ownerProducer = FragmentOwnerProducer(21, this)
        val owner = sc.a_2.i0(ac.i_2.NONE, FragmentOwnerProducer(22, ownerProducer))
        val viewModelClass = AllPostsViewModel::class
        val storeProducer = ViewModelStoreProducer(15, owner)
        val extrasProducer = ViewModelStoreProducer(16, owner)
        val factoryProducer = ViewModelFactoryProducer(this, owner, 11)
        Hq.a_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }
    private var discoverAdapter: DiscoverAdapter? = null

    override fun headerView(): View? = null

    override fun handleEvent(event: InputEvent): Boolean {

    override fun isModal(): Boolean = false

    override fun M(view: View) {

            discoverAdapter = DiscoverAdapter(
                viewModel::onDiscoverItemInteraction,
                itemCallback = DiscoverItemCallback(2),
            )

        lifecycleBinder.bind(postsViewModel)
