package nl.garnolin.donaldduck.presentation.library.edition.details

import androidx.core.graphics.Insets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import insets.WindowInsetsListener
import dialogs.DialogResultListener
import results.FragmentResultHelper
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so dialog results sent under
        // DIALOG_REQUEST_KEY are handled for the fragment's lifetime. The dialog must report its
        // result with this same key.
        FragmentResultHelper.register(
            this,
            DIALOG_REQUEST_KEY,
            DialogResultListener(DIALOG_REQUEST_KEY, viewModel::handleDialogClick)
        )
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed and
     * is added again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val downloadDelegate = viewModel.downloadDelegate

        downloadDelegate.favouritesLiveData.observe(
            viewLifecycleOwner,
            Observer { editionShortDto ->
                viewModel.getComicArchive(editionShortDto)
            }
        )
        downloadDelegate.errorsLiveData.observe(
            viewLifecycleOwner,
            Observer { error ->
                error?.let {
                    viewModel.triggerErrorState(it)
                }
            }
        )
        // Any emission from the delegate's loading stream, whatever its value, triggers
        // NavigateUpClicked.
        downloadDelegate.loadingLiveData.observe(
            viewLifecycleOwner,
            Observer {
                viewModel.trigger(NorsaLorAction.NavigateUpClicked)
            }
        )
        downloadDelegate.messagesLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Only the message's viewData is passed on to the EditionDownloadNotAllowed
                // action.
                viewModel.trigger(NorsaLorAction.EditionDownloadNotAllowed(it.viewData))
            }
        )
        downloadDelegate.downloadsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                viewModel.updateDownloadItem(it)
            }
        )
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            Observer {
                viewModel.onEvent(NorsaLorAction.IsLoading(it))
            }
        )
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer {
                viewModel.triggerError(it)
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = composeView {
        GIReaderTheme {
            NorsaLorScreenImpl(
                component = viewModel.rootListComponent,
                adapterFactory = { ListComponent, trailer -> ListContentAdapter(ListComponent, trailer) }
            )
        }
    }
}
