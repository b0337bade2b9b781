package nl.garnolin.donaldduck.presentation.library.edition.details

import androidx.core.graphics.Insets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import insets.WindowInsetsListener
import app.norsalor.NorsaLorViewModel
import app.norsalor.HiltFragment
import app.system.ToolbarView
import app.ui.composeView

class NorsaLorFragment : HiltFragment(0, 0, 0), ToolbarView, WindowInsetsListener {

    private val viewModel by viewModels<NorsaLorViewModel>()

    companion object {
        const val DIALOG_REQUEST_KEY = "EDITION_DETAILS_FRAGMENT"
    }

    override fun getToolbarView(): View? = null

    /**
     * The insets are left to the host: false, whatever they are.
     */
    override fun onApplyWindowInsets(insets: Insets): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = composeView {
        GIReaderTheme {
            NorsaLorScreenImpl(viewModel.uiState)
        }
    }
}
