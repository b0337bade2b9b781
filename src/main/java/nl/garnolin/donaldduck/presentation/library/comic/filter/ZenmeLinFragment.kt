package nl.garnolin.donaldduck.presentation.library.comic.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.ui.screens.UiCallback
import nl.garnolin.donaldduck.presentation.R
import androidx.lifecycle.Observer
import zenmelin.ZenmeLinViewModel
import app.menu.MenuAction
import app.norsalor.HiltFragment
import app.system.ToolbarView
import app.ui.composeView
import nl.garnolin.donaldduck.presentation.library.edition.details.GIReaderTheme

class ZenmeLinFragment : HiltFragment(16, 0, 0), ToolbarView {

    // Not private: the compiled content (UiCallback kind 16) reads it.
    val viewModel by viewModels<ZenmeLinViewModel>()

    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted filter state is stored in currentState, so it holds the latest value seen
        // while the view exists.
        viewModel.filterState.observe(viewLifecycleOwner, Observer { filterState ->
            viewModel.currentState = filterState
        })
        // The screen's item click (SwitchedFunctionAdapter kind 16 keeps the item) opens the item's
        // comics; its back (ZenmeLinCallback) closes the screen.
        viewModel._filterState.asLiveData().observe(viewLifecycleOwner) { item ->
            if (item != null) {
                viewModel._filterState.value = null
                findNavController().navigate(R.id.to_comic_overview, bundleOf("zenmeLinItem" to item))
            }
        }
        viewModel.navigateUp.asLiveData().observe(viewLifecycleOwner) { if (it) findNavController().navigateUp() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            GIReaderTheme {
                // The filter screen, app/ui ZenmeLinScreen.FilterRoute; the fragment's content
                // lambda that calls it is UiCallback kind 16.
                (UiCallback(16, this@ZenmeLinFragment) as (Composer, Int) -> Unit)(currentComposer, 0)
            }
        }
}
