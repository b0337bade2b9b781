package nl.garnolin.donaldduck.presentation.library.comic

import adapters.ComicAdapter
import analytics.AnalyticsPage
import analytics.PageType
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import delegates.viewBinding
import events.ScreenEvent
import filters.ComicFilter
import filters.SeriesFilter
import filters.ThemeFilter
import home.AnalyticsHomeProvider
import nl.garnolin.donaldduck.components.buttons.model.FollowingState
import nl.garnolin.donaldduck.domain.comic.ComicItem
import nl.garnolin.donaldduck.domain.common.StringResource
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.domain.result.ResultOf
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentComicOverviewBinding
import screen.ScreenCallbacks
import tracking.trackEvent
import ui.setRefreshAction
import views.applyCompactLayout

class ComicOverviewFragment : BaseFragment(R.layout.fragment_comic_overview, 2), ScreenCallbacks {

    private val binding by viewBinding(FragmentComicOverviewBinding::bind)

    private val viewModel: ComicOverviewViewModel by viewModels()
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
        // Binding can be null here once the view is gone, so false is stored instead.
        outState.putBoolean(
            "SORT_BUTTON_STATE",
            binding?.sortButton?.isActivated ?: false
        )
        outState.putBoolean(
            "STATUS_BUTTON_STATE",
            binding?.statusButton?.isActivated ?: false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
}
