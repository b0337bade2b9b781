/*
 * Shows one collection type as swipeable tabs. The navigation arguments pick the type for
 * CollectionPagerAdapter, and the tab layout is bound to the pager. CollectionViewModel's LiveData
 * then drives the selected page, the activity title, the tab labels and options-menu refreshes.
 * All observers use the view lifecycle, so they stop with the view.
 */
package nl.garnolin.donaldduck.presentation.collection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import collection.CollectionTab
import collection.CollectionType
import app.collection2.CollectionPagerAdapter
import app.collection2.CollectionViewModel
import app.analytics.TabView
import app.collection2.CollectionFragmentArgs
import app.menu.MenuAction
import app.system.ToolbarView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.norsalor.HiltFragment
import duck.tab.DuckTabItem
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import ui.text.StringResource
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentCollectionBinding
import tabs.TabLayoutCallback
import tabnames.CollectionTabNames
import typenames.CollectionTypeNames

@AndroidEntryPoint
class CollectionFragment : HiltFragment(R.layout.fragment_collection, 3), ToolbarView {

    private val binding: FragmentCollectionBinding? by viewBinding(FragmentCollectionBinding::bind)
    private val viewModel: CollectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binding, the pager and tabs are left unset, but the observers below are still
        // registered and the pager and tab handlers then do nothing.
        binding?.let { binding ->
            val args: CollectionFragmentArgs by navArgs()
            // Older destinations pass type and tab as separate string arguments
            val collectionNavArgs = args.collectionNavArgs ?: CollectionNavArgs(
                CollectionTypeNames.fromTypeName(args.type),
                CollectionTabNames.tabFromName(args.tab)
            )

            binding.viewPager.apply {
                // The adapter gets only the collection type; the tab from the arguments is not
                // applied here, so the visible page follows selectedTabIndex.
                adapter = CollectionPagerAdapter(
                    this@CollectionFragment,
                    collectionNavArgs.type
                )
            }
            binding.tabLayout.apply {
                viewPager = binding.viewPager
                // The callback gets the tab layout itself, so page swipes are reported back to the
                // tabs.
                binding.viewPager.registerOnPageChangeCallback(TabLayoutCallback(this))
            }
        }

        viewModel.selectedTabIndex.observe(viewLifecycleOwner, ::onSetActiveTab)
        viewModel.screenTitle.observe(viewLifecycleOwner, ::onTitle)
        viewModel.loadingState.observe(viewLifecycleOwner, ::onTabs)
        // The counter's value is ignored; any change rebuilds the activity's options menu.
        viewModel.refreshCounter.observe(viewLifecycleOwner) { requireActivity().invalidateOptionsMenu() }
    }

    private fun onSetActiveTab(index: Int) {
        binding?.viewPager?.currentItem = index
    }

    private fun onTitle(title: StringResource) {
        activity?.title = title.resolve(requireContext())
    }

    private fun onTabs(tabs: List<TabView>) {
        // Each tab's title and description are resolved against this fragment's context.
        binding?.tabLayout?.setTabs(tabs.map { DuckTabItem(it.title.resolve(requireContext()), it.description?.resolve(requireContext())) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning null means this fragment supplies no toolbar view of its own.
     */
    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        // The action is not handled here, and is reported as not consumed.
        return false
    }

    companion object {
        private const val FRAGMENT_TAG = "COLLECTION_FRAGMENT"
    }
}
