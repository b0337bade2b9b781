// ComicDetailsFragment: its dialog result registration and its view's observers, moved here
// unchanged: they call members its view model (app.comicdetail.ComicDetailViewModel) does not have
// in the build (handleDialogClick, downloadDelegate and its live data, getComicArchive,
// triggerErrorState, trigger, updateDownloadItem, onEvent, triggerError, loadingLiveData,
// errorLiveData: the download delegate waits, see ComicDetailViewModelWaiting.kt), and
// dialogs.DialogResultListener, results.FragmentResultHelper are held nowhere. The fragment shows
// the compiled screen (ComicDetailsScreenKt, on the view model) in place of ComicDetailScreenImpl
// on rootListComponent and ListContentAdapter, which nothing holds. (Imports
// below.)
import androidx.lifecycle.Observer
import dialogs.DialogResultListener
import results.FragmentResultHelper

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
    override fun K(view: View) {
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
                viewModel.trigger(ComicDetailAction.NavigateUpClicked)
            }
        )
        // Only the message's viewData is passed on to the EditionDownloadNotAllowed action.
        downloadDelegate.messagesLiveData.observe(
            viewLifecycleOwner,
            Observer {
                viewModel.trigger(
                    ComicDetailAction.EditionDownloadNotAllowed(
                        it.viewData
                    )
                )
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
                viewModel.onEvent(ComicDetailAction.IsLoading(it))
            }
        )
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer {
                viewModel.triggerError(it)
            }
        )
    }

// ComicDetailsFragment: its view (z), moved here unchanged: no supertype in the build declares z, and
// viewModel.rootListComponent and ListContentAdapter are held nowhere. (Imports: ui.composeView)

    override fun z(inflater: LayoutInflater, container: ViewGroup?): View = composeView {
        GIReaderTheme {
            ComicDetailScreenImpl(
                component = viewModel.rootListComponent,
                adapterFactory = { ListComponent, trailer -> ListContentAdapter(ListComponent, trailer) }
            )
        }
    }
