/*
 * Shows the comic overview as a Compose DetailScreen driven by ComicOverviewViewModel, and turns a
 * clicked comic into navigation to its details. The view model's liveData carries the click:
 * onViewCreated observes it, clears it and then navigates with the view model's zenmeLinItem and
 * the comic's id. The fragment offers no toolbar view and handles no menu items.
 */
package nl.garnolin.donaldduck.presentation.library.comic.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.tags.follow.ComicOverviewViewModel
import app.tags.follow.DetailScreen
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import comic.ComicItem
import app.system.ToolbarView
import app.menu.MenuAction
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.details.GIReaderTheme

class ComicOverviewFragment : BaseFragment(R.layout.fragment_comic_overview, 2), ToolbarView {

    private val viewModel by viewModels<ComicOverviewViewModel>()

    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    // The overview's content: ComicDetailScreens' ComicOverview (DetailScreen).
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            GIReaderTheme {
                DetailScreen(viewModel)
            }
        }

    // A comic clicked (the view model's liveData) opens its details.
    override fun onViewCreated(view: View) {
        viewModel.liveData.observe(viewLifecycleOwner) { item ->
            if (item is ComicItem) {
                // Clearing the value first means a new view's observer does not replay the same
                // click. The null that this delivers fails the is ComicItem check and is ignored.
                viewModel.liveData.value = null
                // The overview's filter item travels on under the same "zenmeLinItem" key that the
                // filter screen uses, next to the clicked comic's id.
                findNavController().navigate(R.id.to_comic_details, bundleOf("zenmeLinItem" to viewModel.zenmeLinItem, "comicId" to item.id))
            }
        }
    }
}
