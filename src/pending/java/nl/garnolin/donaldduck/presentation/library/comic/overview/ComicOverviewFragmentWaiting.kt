// ComicOverviewFragment: its supertypes ComponentManagerOwner and ScreenCallbacks (held nowhere) and
// the Hilt members it repeats (the component manager, context wrapper, onGetLayoutInflater,
// generatedComponent, defaultViewModelProviderFactory, getContext, onAttach: HiltFragment, its
// base's base, holds them as final), moved here unchanged. (Imports: android.app.Activity, android.content.Context, androidx.fragment.app.Fragment, androidx.lifecycle.Observer, androidx.lifecycle.ViewModelProvider, app.tags.follow.TagFollowBinder, components.ComponentManagerOwner, injection.StateChecks, injection.ViewModelFactories, managers.ComponentManager, managers.FragmentContextWrapper, ui.GetContextFix, adapters.ComicAdapter, analytics.AnalyticsPage, analytics.PageType, androidx.fragment.app.setFragmentResultListener, androidx.navigation.fragment.navArgs, by.kirich1409.viewbindingdelegate.viewBinding, events.ScreenEvent, filters.ComicFilter, filters.SeriesFilter, filters.ThemeFilter, home.AnalyticsHomeProvider, nl.garnolin.donaldduck.components.buttons.model.FollowingState, nl.garnolin.donaldduck.domain.comic.ComicItem, nl.garnolin.donaldduck.domain.common.StringResource, nl.garnolin.donaldduck.domain.filter.ZenmeLinItem, nl.garnolin.donaldduck.domain.result.ResultOf, nl.garnolin.donaldduck.presentation.databinding.FragmentComicOverviewBinding, screen.ScreenCallbacks, tracking.trackEvent, ui.setRefreshAction, views.applyCompactLayout)

    private var componentContext: FragmentContextWrapper? = null

    @Volatile
    private var componentManager: ComponentManager? = null

    private var disableGetContextFix = false

    private val componentManagerLock = Any()

    private var injected = false

    /**
     * The inflater is cloned onto a FragmentContextWrapper, so views inflated here get the wrapped
     * context rather than the raw host context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    /**
     * Creates the wrapper only once. Later calls keep the first wrapper and the GetContextFix flag
     * read alongside it.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = GetContextFix.isDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked creation of the component manager
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above set it if it was missing.
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    /**
     * While detached this returns null, unless the fix was disabled for the context. Otherwise it
     * returns the wrapper, creating it on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // A repeat attach is accepted only for the activity the existing wrapper already belongs
        // to. A different activity fails this check.
        StateChecks.checkState(
            context == null || ComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // The injected flag lets the injection step run once, even if both onAttach overloads are
        // called.
        if (!injected) {
            injected = true
            // Casts the component to this fragment's injector
            (generatedComponent() as ComicOverviewFragmentInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // Shares the injected flag with the Activity overload, so injection runs at most once.
        if (!injected) {
            injected = true
            // Casts the component to this fragment's injector
            (generatedComponent() as ComicOverviewFragmentInjector).javaClass
        }
    }

// ComicOverviewFragment: the merged View fragment's members, moved here unchanged: its binding
// (FragmentComicOverviewBinding: the fragment shows the Compose screen), adapter (adapters.ComicAdapter),
// filter argument (ComicOverviewFragmentArgs.filterItem: the view model reads "zenmeLinItem"), the
// fragment result listener and the view's observers call view-model members held nowhere
// (onBeforeFilterUpdate, tabTitleUseCase as live data, onRefreshItems, onItemClick, itemsResult,
// detailsNavigation, titleResource, followingState, imageUrl, loadingMore, loadMoreOffset,
// errorMessage, sortingOptions, statusOptions, sortingNavigation, statusNavigation,
// onFollowClicked); the ScreenCallbacks members (analytics.AnalyticsPage, filters.*,
// home.AnalyticsHomeProvider, tracking.trackEvent, held nowhere).

    private val binding by viewBinding(FragmentComicOverviewBinding::bind)

    private var adapter: ComicAdapter? = null

    /**
     * A null filter item leads to the "alle strips" screen name and the compact header.
     */
    private fun getFilterItem(): ZenmeLinItem? =
        navArgs<ComicOverviewFragmentArgs>().value.filterItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than onViewCreated, so results still arrive while the view
        // is recreated. Bundles without the nested "bundle" or the filter entry are ignored.
        setFragmentResultListener("COMIC_OVERVIEW_FRAGMENT") { _, bundle ->
            val args = bundle.getBundle("bundle")

            args?.getParcelable<ZenmeLinItem>(StripperAnalyticsArguments.STRIPPER_BEFORE_CHANGE)
                ?.let {
                    viewModel.onBeforeFilterUpdate(it)
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped with the view so the adapter is not held beyond the view's lifetime. The
        // adapter?. calls then do nothing.
        adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view can be gone here, so false is stored instead.
        outState.putBoolean(
            "SORT_BUTTON_STATE",
            view?.let { binding?.sortButton?.isActivated } ?: false
        )
        outState.putBoolean(
            "STATUS_BUTTON_STATE",
            view?.let { binding?.statusButton?.isActivated } ?: false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.tabTitleUseCase.observe(
            viewLifecycleOwner,
            Observer { tabTitle -> tabTitle.invoke() }
        )
        setRefreshAction(this) {
            viewModel.onRefreshItems()
        }

        // Kept in a field as well, so results can be submitted without reading it back from the
        // RecyclerView.
        binding?.recyclerView?.adapter = ComicAdapter(viewModel::onItemClick).also { adapter = it }

        with(viewModel) {
            itemsResult.observe(viewLifecycleOwner, ::onItemsResult)
            detailsNavigation.observe(viewLifecycleOwner, ::onNavigateToDetails)
            titleResource.observe(viewLifecycleOwner, ::onTitleResource)
            followingState.observe(viewLifecycleOwner, ::onFollowing)
            imageUrl.observe(viewLifecycleOwner, ::onImageUrl)
            loadingMore.observe(viewLifecycleOwner, ::isLoadingMore)
            loadMoreOffset.observe(viewLifecycleOwner, ::onLoadMoreOffset)
            errorMessage.observe(viewLifecycleOwner, ::onErrorMessage)
            sortingOptions.observe(viewLifecycleOwner, ::onSortingOptions)
            statusOptions.observe(viewLifecycleOwner, ::onStatusOptions)
            sortingNavigation.observe(viewLifecycleOwner, ::navigateToSorting)
            statusNavigation.observe(viewLifecycleOwner, ::navigateToStatus)
            // Inside with, this is the view model, so the view model is what gets added as a
            // lifecycle observer.
            lifecycle.addObserver(this)
        }

        binding?.followButton?.setOnClickListener {
            viewModel.onFollowClicked()
        }

        // Only a ComicFilter shows the follow button. Series, theme and no filter use the compact
        // header.
        if (getFilterItem() is ComicFilter) {
            binding?.followButton?.setState(FollowingState.INITIAL)
            binding?.followDivider?.visibility = View.VISIBLE
            binding?.followButton?.visibility = View.VISIBLE
        } else {
            binding?.let { applyCompactLayout(it.headerContainer) }
            binding?.followDivider?.visibility = View.GONE
            binding?.followButton?.visibility = View.GONE
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restored before super, with false when there is no saved state, so both buttons always
        // get an explicit activation state.
        binding?.sortButton?.isActivated =
            savedInstanceState?.getBoolean("SORT_BUTTON_STATE") ?: false
        binding?.statusButton?.isActivated =
            savedInstanceState?.getBoolean("STATUS_BUTTON_STATE") ?: false
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onKeyEvent(event: ScreenEvent): Boolean {
        trackEvent(event)
        // Tracks the event but never consumes it, so handling continues elsewhere.
        return false
    }

    override fun onBackPressed(): Boolean = false

    override fun getScreenTitle(): AnalyticsPage? {
        val filterItem = getFilterItem()
        val filterName = filterItem?.name

        val activity = requireActivity()
        // Activities without AnalyticsHomeProvider are reported under "bibliotheek".
        val analyticsHome = if (activity is AnalyticsHomeProvider) {
            activity.getAnalyticsHome().lowercase()
        } else {
            "bibliotheek"
        }

        // Only the "bibliotheek" home adds an overview-type segment. For example, "bibliotheek /
        // serie overzicht / <name>" there versus "<home> / <name>" for any other home.
        val screenName = if (analyticsHome == "bibliotheek") {
            when (filterItem) {
                is ComicFilter -> "${analyticsHome} / strip overzicht / $filterName"
                is SeriesFilter -> "${analyticsHome} / serie overzicht / $filterName"
                is ThemeFilter -> "${analyticsHome} / thema overzicht / $filterName"
                else -> "${analyticsHome} / strip overzicht / ${filterItem?.pageTitle ?: "alle strips"}"
            }
        } else {
            when (filterItem) {
                is ComicFilter -> "${analyticsHome} / $filterName"
                is SeriesFilter -> "${analyticsHome} / $filterName"
                is ThemeFilter -> "${analyticsHome} / $filterName"
                else -> "${analyticsHome} / ${filterItem?.pageTitle ?: "alle strips"}"
            }
        }

        return AnalyticsPage(
            screenName,
            PageType.SECTION,
            null
        )
    }

    override fun getSnackbarAnchorView(): View? = null

    private fun onItemsResult(result: ResultOf<List<ComicItem>>) {
        // A failure only hides the loading indicator, and the previously submitted list stays on
        // screen.
        when (result) {
            is ResultOf.Success -> adapter?.submitList(result.value)

            is ResultOf.Failure -> setLoadingVisible(isLoading = false)
        }
    }

    private fun onNavigateToDetails(details: Pair<*, *>) {
    }

    private fun onTitleResource(title: StringResource) {
    }

    private fun onFollowing(state: FollowingState) {
        binding?.followButton?.setState(state)
    }

    private fun onImageUrl(imageUrl: String?) {
    }

    private fun isLoadingMore(isLoading: Boolean) {
        setLoadingVisible(isLoading)
    }

    private fun onLoadMoreOffset(offset: Int) {
    }

    private fun onErrorMessage(message: StringResource) {
    }

    private fun onSortingOptions(options: List<*>) {
    }

    private fun onStatusOptions(options: List<*>) {
    }

    private fun navigateToSorting(options: List<*>) {
    }

    private fun navigateToStatus(options: List<*>) {
    }

    private fun setLoadingVisible(isLoading: Boolean) {
        binding?.loadingIndicator?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

// ComicOverviewFragment as it stood in the first commit: its imports of the members above (lines
// 14-23), its class line (26) and its view (z, 133-141), unchanged. comicoverview.ComicOverviewFragmentInjector
// is held nowhere (the build's screen component implements app.tags.follow.TagFollowBinder in its place);
// the class extends BaseFragment in the build, and z overrides nothing there, so the view is made in
// onCreateView. z's ComicOverviewScreenImpl and ListContentAdapter are held nowhere: onCreateView shows
// DetailScreen, as the compiled content (UiCallback kind 24) does.
import comicoverview.ComicOverviewFragmentInjector
import app.tags.follow.ComicOverviewViewModel
import components.ComponentManagerOwner
import continuations.checkInsets
import injection.StateChecks
import injection.ViewModelFactories
import managers.ComponentManager
import managers.FragmentContextWrapper
import app.system.ToolbarView
import ui.GetContextFix

class ComicOverviewFragment : Fragment(), ToolbarView, ComponentManagerOwner {

    override fun z(inflater: LayoutInflater, container: ViewGroup?): View =
        composeView {
            GIReaderTheme {
                ComicOverviewScreenImpl(
                    component = viewModel.rootListComponent,
                    adapterFactory = { ListComponent, trailer -> ListContentAdapter(ListComponent, trailer) }
                )
            }
        }
