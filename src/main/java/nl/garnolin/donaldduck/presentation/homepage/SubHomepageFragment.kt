/*
 * Shows a sub-page of the homepage as a grid of home items, with pull-to-refresh, an optional
 * toolbar title, and toast or error-view feedback. The navigation arguments pick the page
 * configuration, which is parsed once into a Type that sizes the grid's spans, and the adapter
 * forwards each tile interaction to HomepageViewModel. The view model answers through LiveData
 * streams observed for the view's lifetime: item lists go to the adapter, interaction results
 * become navigation to game, reader, comic, tag group and other routes, and errors become toasts
 * or the error view. View-bound references are built in onViewCreated and dropped in
 * onDestroyView, while the last viewed item is reported on pause and the scroll offset is saved
 * with instance state.
 */
package nl.garnolin.donaldduck.presentation.homepage

import analytics2.PageType
import analytics2.Screen
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import nl.garnolin.donaldduck.common.BaseFragment
import app.ui.ThemeColors
import app.homepage2.GridSpacingDecoration
import destinations.AdventCalendarRoute
import destinations.ComicRoute
import destinations.GameRoute
import destinations.ImageCardRoute
import destinations.ReaderRoute
import destinations.TagGroupRoute
import destinations.ToolbarTitleProvider
import app.dispatch3.DispatchLambda
import app.homepage.CardStyle
import app.homepage.GridSpanSizeLookup
import app.homepage.HomepageAdapter
import app.homepage.HomepageViewModel
import app.homepage.SubHomepageFragmentArgs
import errorstate.createErrorView
import app.privovan.result.ComingSoon
import app.privovan.result.FailedToChangeBackground
import app.privovan.result.FailedToClaimGiveaway
import app.privovan.result.Unsupported
import callbacks.ClickAction
import insets.WindowInsetsListener
import navigation.HeroViewProvider
import nl.garnolin.donaldduck.components.error.ErrorView
import navigation.defaultNavOptions
import navigation.handleBackPress
import navigation.navigateTo
import navigation.TabNavigator
import androidx.navigation.ActionOnlyNavDirections
import app.homepage.OpenEditions
import nl.garnolin.donaldduck.presentation.MainTabs
import app.puzzle3.GameMetadata
import app.theme4.HomeItem
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.domain.result.ResultOf
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentHomepageBinding
import nl.garnolin.donaldduck.presentation.homepage.utilities.DuckScrollingViewBehavior
import theme.isDarkTheme
import app.ui3.DuckToast
import by.kirich1409.viewbindingdelegate.viewBinding

class SubHomepageFragment : BaseFragment(R.layout.fragment_homepage), HeroViewProvider, WindowInsetsListener {

    val args: SubHomepageFragmentArgs by navArgs()
    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment
     * has no view.
     */
    private var adapter: HomepageAdapter? = null
    val binding: FragmentHomepageBinding? by viewBinding(FragmentHomepageBinding::bind)
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Read-only view of the grid manager; it returns null before onViewCreated, after
     * onDestroyView, or when the layout's manager is not a GridLayoutManager.
     */
    val layoutManager: GridLayoutManager? get() = gridLayoutManager
    private var items: List<HomeItem>? = null
    /**
     * Parsed lazily on first use, which is the span lookup set up in onViewCreated, and then kept
     * for the fragment instance, so recreating the view does not parse the configuration again.
     */
    private val type: Type by lazy { Type.parseType(args.configuration) }
    val viewModel: HomepageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so results under GLOBAL_POPUP reach
        // handleDialogClick even if they arrive while the view is being recreated.
        setFragmentResultListener(
            GLOBAL_POPUP_REQUEST_KEY,
            DispatchLambda(GLOBAL_POPUP_REQUEST_KEY, viewModel::handleDialogClick) as (String, Bundle) -> Unit
        )
    }

    /**
     * Drops view-bound objects so the adapter and layout manager are not kept after the view is
     * gone; onViewCreated builds new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        gridLayoutManager = null
        adapter = null
        items = null
    }

    override fun onPause() {
        super.onPause()
        val layoutManager = binding?.mainRecyclerView?.layoutManager as? GridLayoutManager
        if (layoutManager != null) {
            // Prefers the last fully visible item and falls back to the last partly visible one.
            // If items 3 to 7 are on screen and 7 is cut off, 6 is reported; if a single tall tile
            // at 4 fills the screen, none is fully visible, the first lookup gives NO_POSITION and
            // 4 is reported.
            val lastVisiblePositionForward = layoutManager.findLastCompletelyVisibleItemPosition()
            val lastVisiblePositionReversed = layoutManager.findLastVisibleItemPosition()
            val lastVisibleItem = if (lastVisiblePositionForward != RecyclerView.NO_POSITION) lastVisiblePositionForward
                else lastVisiblePositionReversed
            // On an empty list both lookups give NO_POSITION, and that value is passed on
            // unchanged.
            viewModel.reportLastViewedItem(
                lastVisibleItem,
                requireContext().resources.getBoolean(nl.garnolin.donaldduck.style.R.bool.isTablet),
                requireContext().isDarkTheme(),
                false
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onViewStateRestored reads back.
        binding?.let { outState.putInt(STATE_SAVED_MAIN_SCROLL, it.mainRecyclerView.scrollY) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // The split ratio comes from a resource, so it can differ between resource qualifiers.
            guideline.setGuidelinePercent(
                ResourcesCompat.getFloat(
                    resources,
                    R.dimen.discover_split_ratio_phones
                )
            )
        }

        // A blank title counts as none: a title of only spaces hides the toolbar and feeds nothing
        // into the analytics screen name.
        val customTitle = args.title?.takeIf { it.isNotBlank() }

        binding?.toolbar?.apply {
            hasSeparator = false
        }

        binding?.toolbar?.showTitle(customTitle ?: "")
        binding?.toolbar?.isVisible = customTitle != null

        // Turning off change animations stops items that submitList updates in place from
        // cross-fading.
        binding?.apply {
            (mainRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            (secondaryRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // Tile clicks go to handleInteraction; their outcomes come back through the
            // interactionDelegate streams observed below.
            adapter = HomepageAdapter(
                viewModel::handleInteraction,
                CardStyle.CARD_BASE
            ).also {
                mainRecyclerView.adapter = it
            }

            gridLayoutManager = mainRecyclerView.layoutManager as? GridLayoutManager

            mainRecyclerView.addItemDecoration(
                GridSpacingDecoration(
                    inset = false,
                    compact = false
                )
            )
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.refresh()
            }
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ThemeColors.get(requireContext(), R.attr.colorSurface)
            )
            swipeRefreshLayout.setColorSchemeColors(
                *getSwipeRefreshColors(requireContext())
            )
            (swipeRefreshLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
                DuckScrollingViewBehavior()
            (mainRecyclerView.layoutManager as? GridLayoutManager).apply {
                this?.spanCount = resources.getInteger(R.integer.homepage_primary_tiles_per_row)
                this?.spanSizeLookup = GridSpanSizeLookup(
                    requireContext(),
                    type
                ) { this@SubHomepageFragment.adapter?.currentList }
            }
        }

        // Every observer is tied to viewLifecycleOwner, so it is removed with the view and added
        // again for a new one.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, ::onItems)
        // This and loadingState both drive the same indicator; whichever emits last sets it.
        viewModel.refreshStateLiveData.observe(viewLifecycleOwner) { isRefreshing ->
            binding?.swipeRefreshLayout?.isRefreshing = isRefreshing
        }
        viewModel.successLiveData.observe(viewLifecycleOwner) {
            binding?.errorView?.isVisible = false
        }

        // Each delegate stream goes to the handler that takes its value: titleState carries the
        // advent calendar URL, itemsState a game, headerState an image URL, navigationState a
        // reader mode, themeState a tag group pair and subscriptionState a category.
        viewModel.interactionDelegate.errorState.observe(viewLifecycleOwner, ::onShowError)
        viewModel.interactionDelegate.titleState.observe(viewLifecycleOwner, ::onOpenAdventCalendar)
        viewModel.interactionDelegate.itemsState.observe(viewLifecycleOwner, ::onOpenGame)
        viewModel.interactionDelegate.headerState.observe(viewLifecycleOwner, ::onOpenImageCard)
        viewModel.interactionDelegate.navigationState.observe(viewLifecycleOwner, ::onOpenReader)
        viewModel.interactionDelegate.themeState.observe(viewLifecycleOwner, ::onOpenTagGroup)
        viewModel.interactionDelegate.subscriptionState.observe(
            viewLifecycleOwner,
            ::onOpenCategoryType
        )
        // The discover delegate's games and the links it cannot open (its promo tiles and
        // carousel items); its reader events are the navigation state.
        viewModel.interactionDelegate.gameEvents.observe(viewLifecycleOwner) { onOpenGame(it.metadata) }
        // Values that are an ErrorType go through the normal error handling; anything else is
        // shown as Unsupported.
        viewModel.interactionDelegate.toastEvents.observe(viewLifecycleOwner) { onShowError(it as? ErrorType ?: Unsupported) }
        viewModel.interactionDelegate.refreshState.observe(viewLifecycleOwner) {
            viewModel.refresh()
        }
        viewModel.interactionDelegate.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding?.swipeRefreshLayout?.isRefreshing = isLoading
        }
        // As on the homepage: the editions overview opens only from a destination that has the
        // action; an empty carousel's button moves on to the library tab.
        viewModel.interactionDelegate.comicEvents.observe(viewLifecycleOwner) { event ->
            if (event == OpenEditions && findNavController().currentDestination?.getAction(R.id.to_edition_year_overview) != null) {
                // Events other than OpenEditions are ignored here.
                navigateTo(ActionOnlyNavDirections(R.id.to_edition_year_overview), defaultNavOptions)
            }
        }
        viewModel.interactionDelegate.emptyStateEvents.observe(viewLifecycleOwner) {
            (activity as? TabNavigator)?.selectTab(MainTabs.tabIds[1])
        }
        // Any emission scrolls the grid back to the top; the value itself is not used.
        viewModel.interactionDelegate.pagesFlow.observe(viewLifecycleOwner) {
            binding?.mainRecyclerView?.scrollToPosition(0)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            DuckToast.showToast(requireContext(), message)
        }

        // Added on the fragment lifecycle each time a view is created; adding an observer that is
        // already registered has no effect in LifecycleRegistry.
        lifecycle.addObserver(viewModel)

        handleBackPress { findNavController().navigateUp() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Bundle.getInt gives 0 when the key is missing, so any restored bundle without a saved
        // offset scrolls to 0.
        savedInstanceState?.getInt(STATE_SAVED_MAIN_SCROLL)?.let { scrollY ->
            binding?.mainRecyclerView.apply {
                this?.scrollY = scrollY
            }
        }
    }

    /**
     * Success caches the list and hands it to the adapter, Failure goes to onShowError, and any
     * other result, such as a loading state, changes nothing.
     */
    private fun onItems(result: ResultOf<List<HomeItem>>) {
        when (result) {
            is ResultOf.Success -> {
                items = result.value
                adapter?.submitList(result.value)
            }

            is ResultOf.Failure -> onShowError(result.error)

            else -> Unit
        }
    }

    private fun onOpenAdventCalendar(url: String) {
        navigateTo(AdventCalendarRoute.build(url), defaultNavOptions)
    }

    private fun onOpenGame(game: GameMetadata) {
        navigateTo(GameRoute.build(game), defaultNavOptions)
    }

    private fun onOpenImageCard(imageUrl: String) {
        navigateTo(ImageCardRoute.build(imageUrl), defaultNavOptions)
    }

    /**
     * Categories are mapped to a ZenmeLinType and then follow the same path as openSection.
     */
    private fun onOpenCategoryType(categoryType: DiscoverCategoryType) {
        openComic(ZenmeLinType.from(categoryType))
    }

    fun openSection(type: ZenmeLinType) = openComic(type)

    private fun openComic(filterType: ZenmeLinType) {
        navigateTo(
            ComicRoute.build(filterType),
            defaultNavOptions
        )
    }

    private fun onOpenReader(mode: ReaderMode) {
        navigateTo(ReaderRoute.build(mode), defaultNavOptions)
    }

    private fun onOpenTagGroup(tagGroup: Pair<String, String>) {
        // The pair's first and second values are passed to the route as two separate arguments.
        navigateTo(TagGroupRoute.build(tagGroup.first, tagGroup.second), defaultNavOptions)
    }

    /**
     * The screen name is the non-blank title, else the activity's toolbar title in lowercase, else
     * an empty string; for a null title and a toolbar titled "Discover" it is "discover".
     */
    override fun getAnalyticsPage() =
        Screen(
            (args.title?.takeIf { it.isNotBlank() }
                ?: (requireActivity() as? ToolbarTitleProvider)?.getToolbarTitle()?.lowercase() ?: ""),
            PageType.HOME,
            null
        )

    override fun getHeroView(): View? = null

    /**
     * The insets become padding on the activity's root decor view, so they affect the whole window
     * and not only this fragment's layout, and true is always returned.
     */
    override fun onApplyWindowInsets(insets: Insets): Boolean {
        requireActivity().window.decorView.rootView.setPadding(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )

        return true
    }

    /**
     * Public entry point to the same error handling that the view model streams use.
     */
    fun showError(type: ErrorType) = onShowError(type)

    private fun onShowError(errorType: ErrorType) {
        // Four action errors become short toasts and leave the page as it is; any other error
        // fills the error view, whose retry button calls refresh, and successLiveData hides it
        // again.
        when (errorType) {
            is ComingSoon -> DuckToast.showToast(
                requireContext(),
                getString(R.string.coming_soon_action)
            )

            is Unsupported -> DuckToast.showToast(
                requireContext(),
                getString(
                    R.string.unsupported_action
                )
            )

            is FailedToClaimGiveaway -> DuckToast.showToast(
                requireContext(),
                getString(R.string.failed_to_claim_giveaway)
            )

            is FailedToChangeBackground -> DuckToast.showToast(
                requireContext(),
                getString(R.string.failed_to_change_background)
            )

            else -> {
                binding?.errorView?.let {
                    ErrorView.updateView(it, errorType.createErrorView(requireContext()), ClickAction { viewModel.refresh() })
                }
            }
        }
    }

    companion object {
        private const val STATE_SAVED_MAIN_SCROLL = "main_scroll"
        private const val GLOBAL_POPUP_REQUEST_KEY = "GLOBAL_POPUP"
        /**
         * The indicator uses these colors in this order, and the first one is the color shown
         * while the user pulls.
         */
        private val DUCK_COLORS = listOf(
            R.color.duck_blue,
            R.color.duck_green,
            R.color.duck_red,
            R.color.duck_yellow,
            R.color.duck_orange
        )

        // Resolves the duck brand colors used by the pull-to-refresh indicator.
        fun getSwipeRefreshColors(context: Context): IntArray =
            DUCK_COLORS.map { ContextCompat.getColor(context, it) }.toIntArray()
    }
}
