/*
 * Shows the cards of one discover category in a recycler view and switches to an error view when
 * loading fails. onViewCreated builds the adapter and sends card events to the view model's
 * onEvent. It then observes the view model's title, items and navigation LiveData through method
 * references and registers the view model on the fragment's lifecycle. Results come back through
 * onTitleResource and onItems. The adapter lives only as long as the view: it is created in
 * onViewCreated and dropped in onDestroyView.
 */
package nl.garnolin.donaldduck.presentation.posts

import analytics2.PageType
import analytics2.Screen
import android.view.View
import androidx.fragment.app.viewModels
import app.advent.DiscoverCategoryViewModel
import app.homepage.CardStyle
import app.theme4.HomeItemWrapper
import app.homepage.HomepageAdapter
import app.menu.MenuAction
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import app.system.ToolbarView
import base.ObserverAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.ClickAction
import callbacks.FragmentMethodReference
import destinations.ToolbarTitleProvider
import errorstate.createErrorView
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentAllPostsBinding
import nl.garnolin.donaldduck.common.BaseFragment
import ui.text.DebugValue

// The posts of a discover category (the homepage's category events open it: the action to_all_posts
// with its type). Its view model is the category's: app.advent.DiscoverCategoryViewModel (the
// category and its title, its cards, its load-more message, the navigation events), which
// PostCategoryFragment also shows.
internal class AllPostsFragment :
    BaseFragment(R.layout.fragment_all_posts, 5),
    ToolbarView {

    /**
     * The binding is nullable, and every use goes through ?. or ?: return, so a call made while no
     * view exists does nothing.
     */
    private val binding: FragmentAllPostsBinding? by viewBinding(FragmentAllPostsBinding::bind)
    private val viewModel: DiscoverCategoryViewModel by viewModels()
    /**
     * It is null outside the view's lifetime, so onItems uses ?. and a result that arrives late is
     * dropped.
     */
    private var discoverAdapter: HomepageAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field keeps the adapter, and the view model callback it holds, from
        // outliving the destroyed view.
        discoverAdapter = null
    }

    /**
     * The screen supplies no toolbar view of its own.
     */
    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        // Returns false for every action, so this screen never consumes input.
        return false
    }

    fun isModal(): Boolean = false

    override fun getScreenView(): Screen {
        // This is null when the activity is not a ToolbarTitleProvider. Both parts are lowercased
        // before they are joined with " / ", and either part may be null.
        val sectionName = (requireActivity() as? ToolbarTitleProvider)?.getToolbarTitle()?.lowercase()
        val title = viewModel.resolveCategoryType().title?.lowercase()
        // The template prints null as the text "null", so a toolbar title "Home" with a null
        // category title gives "home / null".
        return Screen(
            "$sectionName / $title",
            PageType.HOME,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        binding?.let { binding ->
            val rv = binding.recyclerView
            // The bound reference sends every card interaction straight to the view model that
            // owns the list.
            discoverAdapter = HomepageAdapter(viewModel::onEvent, CardStyle.CARD_BASE)
            rv.adapter = discoverAdapter
        }
        val postsViewModel = viewModel
        val navigation = postsViewModel.navigation
        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added once more when the view is recreated, without duplicates.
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
        // Each new Result replaces the whole list, or shows the error view, in onItems.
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
        // These three navigation events are routed to onOpenAdventCalendar, onOpenImageCard and
        // onOpenReader by name and signature.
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
        // The view model is registered on the fragment's lifecycle, not the view's, and
        // LifecycleRegistry ignores a second add of the same observer.
        lifecycle.addObserver(postsViewModel)
    }

    // The observers' members.

    /** The category's title, as the screen's title. */
    internal fun onTitleResource(title: DebugValue?) {
        // A null title clears the activity's title; a detached fragment skips the assignment.
        activity?.title = title?.resolve(requireContext())
    }

    /** The category's cards; a failure shows the error view, whose button loads again. */
    internal fun onItems(items: Result<*>) {
        val binding = binding ?: return
        when (items) {
            is Success<*> -> {
                binding.recyclerView.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
                // The data is cast to List without a check, so any other type throws, and a null
                // element fails at !!; every element is wrapped in HomeItemWrapper.
                discoverAdapter?.submitList((items.data as List<*>).map { HomeItemWrapper(it!!) })
            }
            is Failure -> {
                binding.recyclerView.visibility = View.GONE
                // The retry button calls refresh, whose result comes back through items; the
                // Success branch then shows the list again.
                ErrorView.updateView(binding.errorView, items.errorType.createErrorView(requireContext()), ClickAction { viewModel.refresh() })
            }
            else -> Unit
        }
    }
}
