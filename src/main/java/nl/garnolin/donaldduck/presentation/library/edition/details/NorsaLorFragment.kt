package nl.garnolin.donaldduck.presentation.library.edition.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import presentation.downloads.DownloadActions
import app.norsalor.NorsaLorActions
import app.norsalor.NorsaLorViewModel
import app.norsalor.ReaderEditionOpener
import app.norsalor.ReaderItemSelector
import app.norsalor.HiltFragment
import app.system.ToolbarView
import app.menu.MenuAction
import app.ui.composeView

class NorsaLorFragment : HiltFragment(0, 0, 0), ToolbarView {

    private val viewModel by viewModels<NorsaLorViewModel>()

    companion object {
        const val DIALOG_REQUEST_KEY = "EDITION_DETAILS_FRAGMENT"
    }

    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    /**
     * The reader mode
     * that the opener publishes (the edition, or one of its comics at its first page) is navigated
     * to by the actions' tag 5; the download delegate's messages show as the actions' tag 3 toast;
     * its asks (a download without Wi-Fi, a downloaded edition, a running download) as the
     * actions' tags 0, 1 and 2 (download anyway, remove, stop).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actions = NorsaLorActions(this, 5)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { actions(it) }
        val toast = NorsaLorActions(this, 3)
        viewModel.messages.observe(viewLifecycleOwner) { toast(it) }
        viewModel.pendingWifiDownloads.observe(viewLifecycleOwner) { NorsaLorActions(this, 0)(it) }
        viewModel.networkErrorEvents.observe(viewLifecycleOwner) { NorsaLorActions(this, 1)(it) }
        viewModel.unavailableEvents.observe(viewLifecycleOwner) { NorsaLorActions(this, 2)(it) }
        // A download refused at the offline limit shows its alert.
        viewModel.errorEvents.observe(viewLifecycleOwner) { DownloadActions.limitReached(this, it) }
    }

    /**
     * The edition details in the library's theme. The download button asks the download
     * delegate to download the edition, or to remove it once it is stored; the favourite button is
     * the compiled screen's click ReaderItemSelector kind 0.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = composeView {
        GIReaderTheme {
            NorsaLorScreenImpl(viewModel.uiState, ReaderEditionOpener(viewModel), { viewModel.onDownloadClicked(it) }, ReaderItemSelector(viewModel, 0))
        }
    }
}
