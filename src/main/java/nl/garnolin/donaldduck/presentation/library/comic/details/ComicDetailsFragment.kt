package nl.garnolin.donaldduck.presentation.library.comic.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import presentation.downloads.DownloadActions
import app.comicdetail.ComicDetailViewModel
import app.comicdetail.ComicDetailsCallback
import app.comicdetail.ComicDetailsHandler
import app.ui.screens.UiCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.norsalor.HiltFragment
import app.system.ToolbarView
import app.menu.MenuAction
import app.ui.composeView
import nl.garnolin.donaldduck.presentation.library.edition.details.GIReaderTheme

class ComicDetailsFragment : HiltFragment(13, 0, 0), ToolbarView {

    val viewModel by viewModels<ComicDetailViewModel>()

    companion object {
        const val DIALOG_REQUEST_KEY = "COMIC_DETAILS_FRAGMENT"
    }

    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    /**
     * The reader target that the open handler publishes (the comic's reader mode and the filter item's tags)
     * is navigated to by the details' handler kind 5; the download delegate's messages (added to or
     * removed from the downloads) show as the handler's kind 3 toast.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loadingState.observe(viewLifecycleOwner, ComicDetailsHandler(5, this))
        viewModel.messages.observe(viewLifecycleOwner, ComicDetailsHandler(3, this))
        // A download asked for without Wi-Fi asks first (as the edition details' actions tag 0
        // does); confirmed, it is queued.
        viewModel.pendingWifiDownloads.observe(viewLifecycleOwner) { item ->
            DownloadActions.attemptDownload(this) { _, _ -> viewModel.enqueueDownload(item) }
        }
        // A download refused at the offline limit shows its alert.
        viewModel.errorEvents.observe(viewLifecycleOwner) { DownloadActions.limitReached(this, it) }
        // A stored comic asks first (as the edition details' actions tag 1 does); confirmed, it is
        // removed (ComicDetailsCallback's removal kind).
        viewModel.networkErrorEvents.observe(viewLifecycleOwner) { item ->
            DownloadActions.removeDownload(this, false) { _, _ -> ComicDetailsCallback(this, item, 1).invoke() }
        }
    }

    /**
     * The details screen, ComicDetailsScreenKt, in the library's theme; the fragment's content
     * lambda that calls it is UiCallback kind 14.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = composeView {
        GIReaderTheme {
            (UiCallback(14, this@ComicDetailsFragment) as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
}
