package nl.garnolin.donaldduck.presentation.library.comic.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.tags.follow.ComicOverviewViewModel
import app.system.ToolbarView
import app.menu.MenuAction
import kotlin.jvm.internal.Intrinsics
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.details.GIReaderTheme

// The class stood twice: presentation/library/comic/ComicOverviewFragment.kt (the base fragment with
// its layout, ScreenCallbacks, the binding, adapter and filter argument, the fragment result
// listener, the saved button states, the view model's observers, the screen title and the result
// handlers) is merged in here, the file the code names. Its supertype, BaseFragment(layout, 2),
// takes Fragment()'s place. Its Hilt members, ScreenCallbacks and the view's observers wait in
// ComicOverviewFragmentWaiting.kt.
class ComicOverviewFragment : BaseFragment(R.layout.fragment_comic_overview, 2), ToolbarView {

    private val viewModel by viewModels<ComicOverviewViewModel>()

    override fun getToolbarView(): View? = null

    // The first commit's member of ToolbarView under its decompiled names (actions.ActionContinuation
    // is its parameter type, app.menu.MenuAction; continuations.checkInsets the compiler's
    // Intrinsics.checkNotNullParameter), mended to the interface's names.
    override fun onMenuItemClick(insets: MenuAction): Boolean {
        Intrinsics.checkNotNullParameter(insets, "insets")
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            GIReaderTheme {
                ComicOverviewScreenImpl(
                    component = viewModel.rootListComponent,
                    adapterFactory = { ListComponent, trailer -> ListContentAdapter(ListComponent, trailer) },
                    // Written: the options and the next page go to the view model's selectOption and
                    // loadNextPage (the first commit's screen waits, see app/tags/follow).
                    onOptionSelected = viewModel::selectOption,
                    onNext = viewModel::loadNextPage,
                )
            }
        }
}
