package app.analytics

import nl.garnolin.donaldduck.common.BaseFragment
import analytics2.PageType
import analytics2.Screen
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.createViewModelProvider
import app.collection.Tab
import app.collection.Type
import app.ui.bundleValue
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentCollectionTabBinding

internal class CollectionTabFragment :
    BaseFragment(R.layout.fragment_collection_tab, 0) {
    private val binding: FragmentCollectionTabBinding? by createViewModelProvider(FragmentCollectionTabBinding::bind)

    private val viewModel: CollectionTabViewModel by viewModels()

    /**
     * Throws IllegalArgumentException if nav args are missing or tab or type is null. Example:
     * COMICS + OFFLINE gives the title "verzameling / strips / offline".
     */
    override val screen: Screen
        get() {
            val tabName = when (navArgs?.tab) {
                Tab.ALL -> "alle"
                Tab.COMICS -> "strips"
                Tab.NEWSPAPERS -> "weekbladen"
                else -> throw IllegalArgumentException("Invalid tab: $navArgs")
            }
            val typeName = when (navArgs?.type) {
                Type.ONLINE -> "online"
                Type.OFFLINE -> "offline"
                else -> throw IllegalArgumentException("Invalid type: $navArgs")
            }
            return Screen(
                title = "verzameling / $tabName / $typeName",
                pageType = PageType.SECTION,
                null,
            )
        }

    private var adapter: CollectionAdapter? = null

    /**
     * Read again from arguments on every access. The key must match the one CollectionTabViewModel
     * reads from SavedStateHandle.
     */
    private val navArgs: CollectionNavArgs?
        get() = arguments?.bundleValue(key = "NAV_ARG_KEY", onClass = CollectionNavArgs::class.java)

    override fun setupView(view: View) {
        // If binding is null, no adapter is attached, but the observers below are still
        // registered.
        binding?.let {
            val recyclerView = it.recyclerView
            // Download clicks go through the fragment. Favourite and item clicks go straight to
            // the view model.
            adapter = CollectionAdapter(
                { item -> onDownloadClicked(item) },
                viewModel::onFavouriteButtonClicked,
                viewModel::onItemClicked,
            )
            recyclerView.adapter = adapter
            // With no item animator, list updates show at once, without change animations.
            recyclerView.itemAnimator = null
        }
        // Every registration gets viewLifecycleOwner, not the fragment, so it is tied to the
        // view's lifecycle.
        viewModel.limitAlert.e(viewLifecycleOwner, this::showLimitAlert)
        viewModel.downloadStarted.e(viewLifecycleOwner) { onDownloadStarted(it) }
        viewModel.downloadRemoved.e(viewLifecycleOwner) { onDownloadRemoved(it) }
        viewModel.favouriteItems.e(viewLifecycleOwner, this::promptUnsaveCollectionItem)
        viewModel.downloadError.e(viewLifecycleOwner) { onDownloadError(it) }
        viewModel.navigationTargets.e(viewLifecycleOwner, this::onNavigateTo)
        viewModel.downloadMessage.e(viewLifecycleOwner, this::onShowMessage)
        viewModel.messages.e(viewLifecycleOwner, this::onShowMessage)
        viewModel.results.e(viewLifecycleOwner, this::onResult)
        viewModel.loadingState.e(viewLifecycleOwner) { onLoadingStateChanged(it) }
    }
}
