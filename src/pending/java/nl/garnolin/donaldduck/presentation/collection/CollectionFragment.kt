package nl.garnolin.donaldduck.presentation.collection

import actions.ToolbarAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import collection.CollectionTab
import collection.CollectionType
import app.collection2.CollectionPagerAdapter
import app.collection2.CollectionViewModel
import app.system.ToolbarView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogResultRegistry
import app.norsalor.HiltFragment
import handlers.ToolbarActionHandler
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.common.StringResource
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentCollectionBinding
import personalized.DeepLinkParser
import results.FeatureDialogResultListener
import tabs.TabLayoutCallback
import app.content2.ComposeUtils

/**
 * Hosts the collection tabs in a ViewPager. It provides no toolbar view of its own.
 */
@AndroidEntryPoint
class CollectionFragment : HiltFragment(R.layout.fragment_collection), ToolbarView {

    private val binding: FragmentCollectionBinding? by ComposeUtils.newFragmentCallbackHolder(
        this,
        FragmentCollectionBinding::bind
    )
    private val viewModel: CollectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DeepLinkParser.runWhenViewCreated(this) {
            viewModel.setTabsOpen()
        }

        binding?.let { binding ->
            val args: CollectionFragmentArgs by navArgs()
            // Older destinations pass type and tab as separate string arguments
            val collectionNavArgs = args.navArgs ?: CollectionNavArgs(
                CollectionType.from(args.type),
                CollectionTab.from(args.tab)
            )

            // The pager adapter is built for the resolved collection type only. The tab to open
            // arrives later through selectedTabIndex.
            binding.viewPager.apply {
                adapter = CollectionPagerAdapter(
                    this@CollectionFragment,
                    collectionNavArgs.type
                )
            }
            // This links both directions. The layout gets the pager, and page changes are reported
            // back to the layout through TabLayoutCallback.
            binding.tabLayout.apply {
                viewPager = binding.viewPager
                binding.viewPager.registerOnPageChangeCallback(TabLayoutCallback(this))
            }
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
        // registered twice when it is recreated.
        viewModel.selectedTabIndex.observe(viewLifecycleOwner, ::onSetActiveTab)
        viewModel.screenTitle.observe(viewLifecycleOwner, ::onTitle)
        viewModel.loadingState.observe(viewLifecycleOwner, ::onTabs)
        // The counter's value is unused. Each change only rebuilds the options menu.
        viewModel.refreshCounter.observe(viewLifecycleOwner) { requireActivity().invalidateOptionsMenu() }
    }

    private fun onSetActiveTab(index: Int) {
        // Once the view is gone the binding is null, and the tab change is skipped.
        binding?.viewPager?.currentItem = index
    }

    private fun onTitle(title: StringResource) {
        activity?.title = title.getString(requireContext())
    }

    private fun onTabs(tabs: List<CollectionTab>) {
        binding?.tabLayout?.setTabs(tabs)
    }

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

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getToolbar(): View? = null

    override fun onToolbarAction(action: ToolbarAction): Boolean {
        ToolbarActionHandler.handle(action)
        // The action is handled, but the method still reports it as not consumed.
        return false
    }

    companion object {
        /**
         * The same tag serves as the registry key and as the listener's key.
         */
        private const val FRAGMENT_TAG = "COLLECTION_FRAGMENT"
    }
}
