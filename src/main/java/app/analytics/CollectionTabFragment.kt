package app.analytics

import nl.garnolin.donaldduck.common.BaseFragment
import analytics2.PageType
import analytics2.Screen
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.download.DownloadMetadata
import app.theme4.HomeItemWrapper
import featuredialog.RemoveDownloadedItemContent
import app.ui3.DuckToast
import by.kirich1409.viewbindingdelegate.viewBinding
import collection.CollectionTab
import collection.CollectionType
import errorview.ErrorViewFactory
import navigation.NavigationDirections
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ResultOf
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentCollectionTabBinding
import ui.text.StringResource

// The tab's loading-state observer waits in CollectionTabFragmentWaiting.kt; its observers
// are the fragment's own members (showLimitAlert, onDownloadStarted,
// onDownloadRemoved, onDownloadError, onNavigateTo, onShowMessage, onResult,
// promptUnsaveCollectionItem).
class CollectionTabFragment :
    BaseFragment(R.layout.fragment_collection_tab, 0) {
    private val binding: FragmentCollectionTabBinding? by viewBinding(FragmentCollectionTabBinding::bind)

    internal val viewModel: CollectionTabViewModel by viewModels()

    /**
     * Throws IllegalArgumentException if nav args are missing or tab or type is null. Example:
     * COMICS + OFFLINE gives the title "verzameling / strips / offline".
     */
    val screen: Screen
        get() {
            val tabName = when (navArgs?.tab) {
                CollectionTab.ALL -> "alle"
                CollectionTab.COMIC -> "strips"
                CollectionTab.EDITION -> "weekbladen"
                else -> throw IllegalArgumentException("Invalid tab: $navArgs")
            }
            val typeName = when (navArgs?.type) {
                CollectionType.FAVORITES -> "online"
                CollectionType.DOWNLOADS -> "offline"
                else -> throw IllegalArgumentException("Invalid type: $navArgs")
            }
            return Screen(
                title = "verzameling / $tabName / $typeName",
                pageType = PageType.SECTION,
                null,
            )
        }

    // The tab is tracked as it resumes (BaseFragment's analyticsScreen) as its screen.
    override val analyticsScreen: Screen get() = screen

    private var adapter: CollectionAdapter? = null

    /**
     * Read again from arguments on every access. The key must match the one CollectionTabViewModel
     * reads from SavedStateHandle.
     */
    private val navArgs: CollectionNavArgs?
        get() = arguments?.let { BundleCompat.getParcelable(it, "NAV_ARG_KEY", CollectionNavArgs::class.java) }

    override fun setupView(view: View) {
        // If binding is null, no adapter is attached, but the observers below are still
        // registered.
        binding?.let {
            val recyclerView = it.recyclerView
            // Download clicks go through the fragment (its onDownloadClicked is the
            // adapter's ItemActionHandler kind 0). Favourite and item clicks go straight to the
            // view model.
            adapter = CollectionAdapter(
                ItemActionHandler(this, 0),
                { item -> viewModel.onFavouriteButtonClicked(item as CollectionViewItem) },
                { item -> viewModel.onItemClicked(item as CollectionViewItem) },
            )
            recyclerView.adapter = adapter
            // With no item animator, list updates show at once, without change animations.
            recyclerView.itemAnimator = null
        }
        // Every registration gets viewLifecycleOwner, not the fragment, so it is tied to the
        // view's lifecycle.
        // The download delegate's events (named as the delegate names them: limitAlert is
        // errorEvents, downloadStarted unavailableEvents, downloadRemoved networkErrorEvents,
        // downloadError pendingWifiDownloads, downloadMessage the delegate's messages).
        viewModel.errorEvents.observe(viewLifecycleOwner, this::showLimitAlert)
        viewModel.unavailableEvents.observe(viewLifecycleOwner) { onDownloadStarted(it) }
        viewModel.networkErrorEvents.observe(viewLifecycleOwner) { onDownloadRemoved(it) }
        viewModel.favouriteItems.observe(viewLifecycleOwner, this::promptUnsaveCollectionItem)
        viewModel.pendingWifiDownloads.observe(viewLifecycleOwner) { onDownloadError(it) }
        viewModel.navigationTargets.observe(viewLifecycleOwner, this::onNavigateTo)
        viewModel.downloadDelegate.messages.observe(viewLifecycleOwner, this::onShowMessage)
        viewModel.messages.observe(viewLifecycleOwner, this::onShowMessage)
        viewModel.results.observe(viewLifecycleOwner, this::onResult)
    }

    /** A download refused at the offline limit: its alert (the limit's title). */
    private fun showLimitAlert(content: RemoveDownloadedItemContent) {
        AlertDialog.Builder(requireContext())
            .setTitle(content.title.resolve(requireContext()))
            .setPositiveButton(R.string.download_limit_dialog_positive, null)
            .show()
    }

    /** A running download's button: asks whether to cancel it. */
    private fun onDownloadStarted(item: DownloadMetadata) = ItemActionHandler(this, 1)(item)

    /** A downloaded item's button: asks whether to remove it. */
    private fun onDownloadRemoved(item: DownloadMetadata) = ItemActionHandler(this, 2)(item)

    /** A download asked for without Wi-Fi: asks whether to download anyway. */
    private fun onDownloadError(item: DownloadMetadata) = ItemActionHandler(this, 3)(item)

    /** A favourite's button: asks whether to take it out of the collection (the positive button does). */
    private fun promptUnsaveCollectionItem(item: CollectionViewItem) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.collection_remove_dialog_title)
            .setMessage(R.string.collection_remove_dialog_message)
            .setPositiveButton(R.string.collection_remove_dialog_positive_button_text, DialogClickListener(this, item, 0))
            // The negative button just dismisses.
            .setNegativeButton(R.string.collection_remove_dialog_negative_button_text, null)
            .setIcon(R.drawable.ic_star_outline)
            .show()
    }

    /** A row's bookmark: its comic or edition opens in the reader, at the page last read. */
    private fun onNavigateTo(bookmark: Bookmark) {
        val mode = when (bookmark) {
            is ComicBookmark -> ReaderMode.Comic(bookmark.id, bookmark.lastReadPageId)
            is EditionBookmark -> ReaderMode.Edition(bookmark.id, bookmark.lastReadPageId)
        }
        findNavController().navigate(NavigationDirections.toReader(mode))
    }

    private fun onShowMessage(message: StringResource) {
        DuckToast.showToast(requireContext(), message.resolve(requireContext()))
    }

    /**
     * The tab's rows: a list is shown (each item wrapped for the adapter); a failure (an empty
     * collection among them) hides the list and shows the error view, whose button loads again.
     */
    private fun onResult(result: ResultOf<*>) {
        val binding = binding ?: return
        when (result) {
            is ResultOf.Success -> {
                binding.recyclerView.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
                adapter?.submitList((result.value as List<*>).map { HomeItemWrapper(it!!) })
            }
            is ResultOf.Failure -> {
                binding.recyclerView.visibility = View.GONE
                ErrorView.updateView(
                    binding.errorView,
                    ErrorViewFactory.create(result.error, requireContext(), navArgs!!.type),
                ) { viewModel.loadCollection() }
            }
            is ResultOf.Loading -> Unit
        }
    }
}
