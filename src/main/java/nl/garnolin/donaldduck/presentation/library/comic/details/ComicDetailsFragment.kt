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
import app.comicdetail.ComicDetailsOpenHandler
import app.buttons.NotDownloadedState
import app.download.DownloadMetadata
import app.norsalor.HiltFragment
import app.system.ToolbarView
import app.menu.MenuAction
import kotlin.jvm.internal.Intrinsics
import app.ui.composeView
import nl.garnolin.donaldduck.presentation.library.edition.details.GIReaderTheme

class ComicDetailsFragment : HiltFragment(13, 0, 0), ToolbarView {

    val viewModel by viewModels<ComicDetailViewModel>()

    companion object {
        const val DIALOG_REQUEST_KEY = "COMIC_DETAILS_FRAGMENT"
    }

    override fun getToolbarView(): View? = null

    // The first commit's member of ToolbarView under its decompiled names (actions.ActionContinuation
    // is its parameter type, app.menu.MenuAction; continuations.checkInsets the compiler's
    // Intrinsics.checkNotNullParameter), mended to the interface's names.
    /**
     * Insets are only checked here; false is returned whatever the check finds.
     */
    override fun onMenuItemClick(insets: MenuAction): Boolean {
        Intrinsics.checkNotNullParameter(insets, "insets")
        return false
    }

    /**
     * Written (the first commit's observers wait in ComicDetailsFragmentWaiting.kt): the reader
     * target that the open handler publishes (the comic's reader mode and the filter item's tags)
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
    }

    /**
     * Written, standing for the first commit's view (z, moved unchanged to ComicDetailsFragmentWaiting.kt):
     * z overrides a base member that HiltFragment in the build does not declare, and it names
     * rootListComponent and ListContentAdapter, held nowhere. The download button runs
     * ComicDetailsCallback's download kind for a comic that is not stored yet (the first commit's
     * download button kinds, which make the callback, wait in ComicDetailsHandlerWaiting.kt).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = composeView {
        GIReaderTheme {
            ComicDetailScreenImpl(viewModel.viewState, ComicDetailsOpenHandler(viewModel)) {
                ComicDetailsCallback(this, DownloadMetadata(it.id, it.title, false, NotDownloadedState), 2).invoke()
            }
        }
    }
}
