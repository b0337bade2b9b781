/*
 * Shows a home-style screen with two grid lists, a main one and a secondary one, whose look and
 * toolbar depend on a Type parsed from the navigation arguments. onViewCreated builds both
 * adapters, the grid settings, the spacing and the pull-to-refresh control, then observes the view
 * model's LiveData. Item lists flow into the adapters, and interaction events flow out to
 * navigation calls, toasts or the error view. Adapter and layout manager references live in fields
 * set in onViewCreated and cleared in onDestroyView. onPause reports each list's last visible
 * position to the view model, and the inset callback shares padding between the root view, the
 * toolbar and the secondary list.
 */
package nl.garnolin.donaldduck.presentation.homepage

import analytics2.PageType
import analytics2.Screen
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import nl.garnolin.donaldduck.common.BaseFragment
import app.homepage2.GridSpacingDecoration
import callbacks.ClickAction
import device.DeviceInfo
import app.privovan.result.ComingSoon
import app.privovan.result.FailedToChangeBackground
import app.privovan.result.FailedToClaimGiveaway
import app.privovan.result.Unsupported
import app.homepage.HomepageAdapter as DiscoverAdapter
import app.theme4.HomeItem as DiscoverItem
import app.homepage.CardStyle as DiscoverItemStyle
import app.homepage.ActionGate
import app.homepage.GridSpanSizeLookup
import app.homepage.HomepageViewModel
import insets.WindowInsetsListener
import errorstate.createErrorView
import navigation.HeroViewProvider
import navigation.TabNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections
import app.homepage.OpenEditions
import nl.garnolin.donaldduck.presentation.MainTabs
import navigation.NavigationDirections
import destinations.ToolbarTitleProvider
import navigator.FragmentNavigator
import app.puzzle3.GameMetadata
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.domain.result.ResultOf
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentHomepageBinding
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.homepage.utilities.DuckScrollingViewBehavior
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType
import nl.garnolin.donaldduck.style.R as StyleR
import particles.OnParticleSystemUpdateListener
import androidx.appcompat.content.res.AppCompatResources
import app.ui.ThemeColors
import app.ui3.DuckToast
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale
import tabs.TabFragment

class HomepageFragment : BaseFragment(R.layout.fragment_homepage, 2), HeroViewProvider, TabFragment,
    OnParticleSystemUpdateListener, WindowInsetsListener {

    /**
     * Navigation arguments read through the navArgs delegate; only their configuration value is
     * used here, to derive type.
     */
    val args: ActionGate by navArgs()

    /**
     * Parsed once, on first access, so the screen kind stays fixed for the fragment's life. It
     * chooses the split ratio, the toolbar content, the card style, the spacing, the hero view and
     * the inset handling.
     */
    val type: Type by lazy { Type.parseType(args.configuration) }

    /**
     * Nullable binding; every use goes through a safe call or a null check, so a step that runs
     * while the binding is null is skipped.
     */
    val binding: FragmentHomepageBinding? by viewBinding(FragmentHomepageBinding::bind)

    val viewModel: HomepageViewModel by viewModels()

    var currentItems: List<Any>? = null
    /**
     * Set in onViewCreated and reset to null in onDestroyView. The secondary-items observer and
     * the span lookup reach the adapters only through these fields.
     */
    var primaryAdapter: DiscoverAdapter? = null
    var secondaryAdapter: DiscoverAdapter? = null
    var primaryLayoutManager: GridLayoutManager? = null
    /**
     * Read-only alias of primaryLayoutManager; null before onViewCreated and after onDestroyView.
     */
    val layoutManager: GridLayoutManager? get() = primaryLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it is tied to the fragment rather than its view. A bundle
        // lacking a FeatureDialogContent under the GLOBAL_POPUP key yields null, and the let skips
        // it.
        setFragmentResultListener("GLOBAL_POPUP") { _, bundle ->
            BundleCompat.getParcelable(bundle, "GLOBAL_POPUP", FeatureDialogContent::class.java)
                ?.let(viewModel::handleDialogClick)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to view-bound objects once the view is gone; onViewCreated creates them
        // again.
        currentItems = null
        primaryLayoutManager = null
        primaryAdapter = null
        secondaryAdapter = null
    }

    override fun onPause() {
        super.onPause()
        // Index 0 is the main list and index 1 the secondary one, so the order of this list is
        // what sets isSecondary.
        listOf(
            binding?.mainRecyclerView?.layoutManager as? GridLayoutManager,
            binding?.secondaryRecyclerView?.layoutManager as? GridLayoutManager
        ).forEachIndexed { index, manager ->
            val isSecondary = index != 0
            // A missing layout manager, or a list with no items, gives -1 for both calls, and -1
            // is then reported.
            val lastCompletelyVisible = manager?.findLastCompletelyVisibleItemPosition() ?: -1
            val lastVisible = manager?.findLastVisibleItemPosition() ?: -1
            // Fall back to the last partly visible item when none is fully visible
            val position = if (lastCompletelyVisible == -1) lastVisible else lastCompletelyVisible
            // For example, if items 3 to 7 are on screen and item 7 is cut off,
            // lastCompletelyVisible is 6, so 6 is reported. The call runs once per list and also
            // carries the tablet resource flag and the large-screen check.
            viewModel.reportLastViewedItem(
                position,
                requireContext().resources.getBoolean(StyleR.bool.isTablet),
                DeviceInfo.isLargeScreen(requireContext()),
                isSecondary
            )
        }
    }

    /**
     * Writes the keys only while a binding exists. Without one, onViewStateRestored reads the
     * default 0 for both.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (binding != null) {
            outState.putInt("main_scroll", binding?.mainRecyclerView?.scrollY ?: 0)
            outState.putInt("secondary_scroll", binding?.secondaryRecyclerView?.scrollY ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Phones that are not large screens use the phone ratio, and so does every non-discover
        // type on any device. Only a discover type on a tablet or large screen uses the tablet
        // ratio.
        val splitRatio =
            if ((!requireContext().resources.getBoolean(StyleR.bool.isTablet) && !DeviceInfo.isLargeScreen(requireContext())) ||
                !type.isDiscover
            ) R.dimen.discover_split_ratio_phones else R.dimen.discover_split_ratio_tablets
        // The chosen ratio is read as a float resource and set as the guideline's percent
        // position.
        binding?.guideline?.setGuidelinePercent(ResourcesCompat.getFloat(resources, splitRatio))

        // Discover types show a title image. Every other type shows text: Games gets its own
        // title, and all remaining types get the library title.
        if (type.isDiscover) {
            binding?.toolbar?.let { toolbar ->
                toolbar.showImage(
                    AppCompatResources.getDrawable(toolbar.context, R.drawable.donald_duck_title),
                    ImageView.ScaleType.CENTER
                )
            }
        } else {
            binding?.toolbar?.let { toolbar ->
                val title = if (type == Type.Games) R.string.title_games else R.string.title_library
                toolbar.showTitle(toolbar.context.getText(title).toString())
            }
        }

        // Captured once, so the views reached without safe calls in this block come from one
        // non-null binding.
        val currentBinding = binding
        if (currentBinding != null) {
            val swipeRefreshLayout = currentBinding.swipeRefreshLayout
            (binding?.mainRecyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            (binding?.secondaryRecyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Only the main adapter's style depends on type: Discovery gets cards, and every other
            // type gets tiles, as the secondary list always does. Both adapters send clicks to
            // handleInteraction, and the resulting events come back through the
            // interactionDelegate observers below. Change animations were turned off just above,
            // so an item updated in place by submitList does not cross-fade.
            binding?.mainRecyclerView?.adapter = DiscoverAdapter(
                viewModel::handleInteraction,
                if (type == Type.Discovery) DiscoverItemStyle.CARD_BASE else DiscoverItemStyle.TILE_BASE
            ).also { primaryAdapter = it }
            binding?.secondaryRecyclerView?.adapter = DiscoverAdapter(
                viewModel::handleInteraction,
                DiscoverItemStyle.TILE_BASE
            ).also { secondaryAdapter = it }
            // Null if the layout manager set on the view is not a GridLayoutManager.
            primaryLayoutManager = binding?.mainRecyclerView?.layoutManager as? GridLayoutManager
            // The main list's first decoration flag is true only for library and games types; the
            // secondary list always passes true for both flags.
            binding?.mainRecyclerView?.addItemDecoration(
                GridSpacingDecoration(type.isLibrary || type.isGames, false)
            )
            binding?.secondaryRecyclerView?.addItemDecoration(GridSpacingDecoration(true, true))

            // A pull calls refresh. After that, refreshStateLiveData drives the spinner, and
            // onItems stops it.
            swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ThemeColors.get(requireContext(), R.attr.colorSurface)
            )
            // The spinner cycles through the five tile colours from the companion object.
            val colors = refreshColors(requireContext())
            swipeRefreshLayout.setColorSchemeColors(*colors)
            (swipeRefreshLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = DuckScrollingViewBehavior()

            // The fragment learns when the particle effect ends and passes this on in
            // onParticleSystemFinished.
            currentBinding.particles.setOnParticleSystemUpdateListener(this)
            currentBinding.toolbar.onDoubleTapEvent = ClickAction { binding?.mainRecyclerView?.smoothScrollToPosition(0) }

            (currentBinding.mainRecyclerView.layoutManager as? GridLayoutManager)?.let { manager ->
                manager.spanCount = requireContext().resources.getInteger(R.integer.homepage_primary_tiles_per_row)
                // The lookup fetches the adapter's list through a lambda, so it sees each newly
                // submitted list rather than one captured now. Once primaryAdapter has been
                // cleared, it receives null.
                manager.spanSizeLookup = GridSpanSizeLookup(requireContext(), type) { primaryAdapter?.currentList }
            }
        }

        val viewModel = viewModel
        val events = viewModel.interactionDelegate
        // Every observer is bound to viewLifecycleOwner, so each one stops with the view and is
        // registered afresh on the next onViewCreated.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, ::onItems)
        viewModel.secondaryItems.observe(viewLifecycleOwner) { secondaryAdapter?.submitList(it) }
        viewModel.refreshStateLiveData.observe(viewLifecycleOwner) { binding?.swipeRefreshLayout?.isRefreshing = it }
        events.errorState.observe(viewLifecycleOwner, ::onShowError)
        // The event names differ from what they trigger: titleState opens the advent calendar,
        // itemsState a game, headerState an image card, navigationState the reader, themeState a
        // tag group and subscriptionState a category.
        events.titleState.observe(viewLifecycleOwner, ::onOpenAdventCalendar)
        events.itemsState.observe(viewLifecycleOwner, ::onOpenGame)
        events.headerState.observe(viewLifecycleOwner, ::onOpenImageCard)
        events.navigationState.observe(viewLifecycleOwner, ::onOpenReader)
        events.themeState.observe(viewLifecycleOwner, ::onOpenTagGroup)
        events.subscriptionState.observe(viewLifecycleOwner, ::onOpenCategoryType)
        events.openZenmeLin.observe(viewLifecycleOwner) { openZenmeLin(it) }
        // The discover delegate's games and the links it cannot open (its promo tiles and
        // carousel items); its reader events are the navigation state.
        events.gameEvents.observe(viewLifecycleOwner) { onOpenGame(it.metadata) }
        // A toast event that is not an ErrorType is shown as Unsupported.
        events.toastEvents.observe(viewLifecycleOwner) { onShowError(it as? ErrorType ?: Unsupported) }
        // Any pagesFlow value, whatever it holds, scrolls the main list to the top.
        events.pagesFlow.observe(viewLifecycleOwner) { binding?.mainRecyclerView?.smoothScrollToPosition(0) }
        // The editions overview opens only from a destination that has the action.
        events.comicEvents.observe(viewLifecycleOwner) { event ->
            if (event == OpenEditions && findNavController().currentDestination?.getAction(R.id.to_edition_year_overview) != null) {
                FragmentNavigator.navigate(this, ActionOnlyNavDirections(R.id.to_edition_year_overview), FragmentNavigator.DEFAULT_OPTIONS)
            }
        }
        // An empty carousel's button moves on to the library tab (the second of the main tabs).
        events.emptyStateEvents.observe(viewLifecycleOwner) { (activity as? TabNavigator)?.selectTab(MainTabs.tabIds[1]) }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { DuckToast.showToast(requireContext(), it) }
        // A success event hides the error view that onShowError may have filled.
        viewModel.successLiveData.observe(viewLifecycleOwner) { binding?.errorView?.visibility = View.GONE }
        // The view model observes the fragment's own lifecycle, not the view's. A repeat
        // addObserver on a later onViewCreated adds no second entry, since the lifecycle registry
        // keeps one per observer.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val mainScroll = savedInstanceState.getInt("main_scroll")
            binding?.mainRecyclerView?.scrollY = mainScroll
        }
        if (savedInstanceState != null) {
            val secondaryScroll = savedInstanceState.getInt("secondary_scroll")
            binding?.secondaryRecyclerView?.scrollY = secondaryScroll
        }
    }

    override fun getScreenView(): Screen {
        // The screen name is the activity's toolbar title in lower case under the root locale. An
        // activity that is not a ToolbarTitleProvider, or a null title, gives an empty name.
        val name = (requireActivity() as? ToolbarTitleProvider)?.getToolbarTitle()?.lowercase(Locale.ROOT) ?: ""
        return Screen(name, PageType.HOME, null)
    }

    override fun getHeroView(): View? {
        val view = binding?.toolbar?.view
        // Only discover types offer the toolbar as the hero view; all other types return null.
        if (type.isDiscover) {
            return view
        }
        return null
    }

    override fun onParticleSystemFinished() {
        // Runs when the particle effect ends and clears the view model's particles-active flag.
        viewModel.setParticlesActive(false)
    }

    override fun onApplyWindowInsets(insets: Insets): Boolean {
        val top = insets.top
        val rootView = requireActivity().window.decorView.rootView
        // The discover screen draws behind the status bar; the toolbar takes the inset instead
        val paddingTop = if (type.isDiscover) 0 else top
        // With a top inset of 96, a discover screen gives the root view top padding 0 and the
        // toolbar 96. Any other type gives the root view 96 and leaves the toolbar's padding as it
        // was. The side and bottom insets always go to the root view.
        rootView.setPadding(insets.left, paddingTop, insets.right, insets.bottom)
        if (type.isDiscover) {
            binding?.toolbar?.let { toolbar ->
                toolbar.setPadding(toolbar.paddingLeft, top, toolbar.paddingRight, toolbar.paddingBottom)
            }
        }
        // The secondary list gets two thirds of the top inset, truncated: (96 * 0.66f).toInt() =
        // 63. Its other paddings are kept.
        binding?.secondaryRecyclerView?.let { recyclerView ->
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                (top * 0.66f).toInt(),
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }
        return true
    }

    /**
     * Inside this method, the parameter named type hides the fragment's type property; the same
     * holds in onShowError.
     */
    fun openZenmeLin(type: ZenmeLinType) {
        FragmentNavigator.navigate(this, NavigationDirections.toZenmeLin(type), FragmentNavigator.DEFAULT_OPTIONS)
    }

    /**
     * Four result kinds show a toast with their own string. Every other ErrorType fills the error
     * view, whose retry action calls refresh.
     */
    fun onShowError(type: ErrorType) {
        when (type) {
            is ComingSoon -> DuckToast.showToast(requireContext(), getString(R.string.coming_soon_action))
            is Unsupported -> DuckToast.showToast(requireContext(), getString(R.string.unsupported_action))
            is FailedToClaimGiveaway -> DuckToast.showToast(requireContext(), getString(R.string.failed_to_claim_giveaway))
            is FailedToChangeBackground -> DuckToast.showToast(requireContext(), getString(R.string.failed_to_change_background))
            else -> binding?.errorView?.let { ErrorView.updateView(it, type.createErrorView(requireContext()), ClickAction { viewModel.refresh() }) }
        }
    }

    /**
     * Stops the refresh spinner for every result, including Loading, which changes nothing else. A
     * Success replaces the main list, and a Failure goes to onShowError.
     */
    private fun onItems(result: ResultOf<List<DiscoverItem>>) {
        binding?.swipeRefreshLayout?.isRefreshing = false
        when (result) {
            is ResultOf.Success -> primaryAdapter?.submitList(result.value)
            is ResultOf.Failure -> onShowError(result.error)
            is ResultOf.Loading -> Unit
        }
    }

    /**
     * Each helper from here down passes its argument to one NavigationDirections factory and
     * navigates with the default options.
     */
    private fun onOpenAdventCalendar(url: String) {
        FragmentNavigator.navigate(this, NavigationDirections.toAdventCalendar(url), FragmentNavigator.DEFAULT_OPTIONS)
    }

    private fun onOpenGame(game: GameMetadata) {
        FragmentNavigator.navigate(this, NavigationDirections.toGame(game), FragmentNavigator.DEFAULT_OPTIONS)
    }

    private fun onOpenImageCard(url: String) {
        FragmentNavigator.navigate(this, NavigationDirections.toImageCard(url), FragmentNavigator.DEFAULT_OPTIONS)
    }

    private fun onOpenReader(mode: ReaderMode) {
        FragmentNavigator.navigate(this, NavigationDirections.toReader(mode), FragmentNavigator.DEFAULT_OPTIONS)
    }

    /**
     * The pair's first and second strings go to toTagGroup in that order.
     */
    private fun onOpenTagGroup(tagGroup: Pair<String, String>) {
        FragmentNavigator.navigate(
            this,
            NavigationDirections.toTagGroup(tagGroup.first, tagGroup.second),
            FragmentNavigator.DEFAULT_OPTIONS
        )
    }

    private fun onOpenCategoryType(categoryType: DiscoverCategoryType) {
        FragmentNavigator.navigate(this, NavigationDirections.toCategory(categoryType), FragmentNavigator.DEFAULT_OPTIONS)
    }

    companion object {
        /**
         * The spinner cycles through these colours in this order.
         */
        val TILE_COLORS = listOf(
            R.color.duck_blue,
            R.color.duck_green,
            R.color.duck_red,
            R.color.duck_yellow,
            R.color.duck_orange
        )

        /**
         * Resolves each resource with ContextCompat.getColor, keeping the list order, into the
         * IntArray that setColorSchemeColors takes as varargs.
         */
        fun refreshColors(context: Context): IntArray =
            TILE_COLORS.map { ContextCompat.getColor(context, it) }.toIntArray()
    }
}
