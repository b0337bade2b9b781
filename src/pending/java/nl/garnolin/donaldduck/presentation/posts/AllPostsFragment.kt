package nl.garnolin.donaldduck.presentation.posts

import analytics.SectionNameProvider
import android.view.View
import base.ObserverAdapter
import bindings.ViewBindingDelegates
import callbacks.FragmentMethodReference
import chrome.ScreenChrome
import factories.ViewModelFactoryProducer
import homepage.DiscoverAdapter
import homepage.DiscoverItemCallback
import input.InputEvent
import inputhandling.InputEvents
import navigation.NavigationHandler
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentAllPostsBinding
import owners.FragmentOwnerProducer
import posts.AllPostsCallback
import posts.AllPostsViewModel
import nl.garnolin.donaldduck.common.BaseFragment
import stores.ViewModelStoreProducer
import text.TextJoiner
import toolbar.ToolbarSetup
import tracking.ScreenTracking
import tracking.TrackingCategory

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

    /**
     * The adapter is dropped after the view is destroyed so the fragment does not hold it between
     * views; a new one is built each time the view is set up.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        discoverAdapter = null
    }

    override fun headerView(): View? = null

    override fun handleEvent(event: InputEvent): Boolean {
        // Returns false for every event, so this screen never consumes input.
        InputEvents.ignore(event)
        return false
    }

    override fun isModal(): Boolean = false

    override fun M(view: View) {
        ToolbarSetup.setUp(this, AllPostsCallback(this, 0))
        // When the binding is null the list setup is skipped, but the observers below are still
        // registered.
        binding?.let { binding ->
            val rv = binding.recyclerView
            discoverAdapter = DiscoverAdapter(
                viewModel::onDiscoverItemInteraction,
                itemCallback = DiscoverItemCallback(2),
            )
            rv.adapter = discoverAdapter
            rv.i(
                com.google.android.material.datepicker.i_2(1),
            )
        }
        val postsViewModel = viewModel
        val navigation = postsViewModel.navigation
        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // for the next view rather than piling up on the fragment.
        postsViewModel.title.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onTitleResource",
                    "onTitleResource(Lnl/garnolin/donaldduck/domain/common/StringResource;)V", 0, 10,
                ),
                18,
            ),
        )
        postsViewModel.items.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onItems",
                    "onItems(Lnl/garnolin/donaldduck/domain/result/ResultOf;)V", 0, 11,
                ),
                18,
            ),
        )
        navigation.openAdventCalendarEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onOpenAdventCalendar",
                    "onOpenAdventCalendar(Ljava/lang/String;)V", 0, 12,
                ),
                18,
            ),
        )
        navigation.openImageCardEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onOpenImageCard",
                    "onOpenImageCard(Ljava/lang/String;)V", 0, 13,
                ),
                18,
            ),
        )
        navigation.openReaderEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onOpenReader",
                    "onOpenReader(Lnl/garnolin/donaldduck/domain/reader/ReaderMode;)V", 0, 14,
                ),
                18,
            ),
        )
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
        // Kept after all the observer registrations, so the view model is bound only once every
        // stream has a listener.
        lifecycleBinder.bind(postsViewModel)
    }

    override fun screenTracking(): ScreenTracking {
        // This is null when the activity is not a SectionNameProvider. Both parts are lowercased
        // before they are joined with " / ", and either part may be null.
        val sectionName = (requireActivity() as? SectionNameProvider)?.sectionName()?.lowercase()
        val title = viewModel.category.title?.lowercase()
        return ScreenTracking(
            TextJoiner.join(sectionName, " / ", title),
            TrackingCategory.HOME,
            null,
        )
    }
}
