package comic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.SessionManager2
import app.collection2.CollectionKind
import app.collection3.CollectionFetcher
import app.collection3.CollectionRepository
import app.collection3.SetComicFavourite
import app.privovan.result.Failure
import app.privovan.result.OfflineErrorType
import app.privovan.result.Success
import collection.CollectionItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import network.EditionRepository
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.library.edition.details.comic.EditionComicViewItem
import ui.text.StringResource

/**
 * The comics of the edition that the navigation argument "editionId" names, for
 * EditionComicsFragment.
 * The edition comes from the backend; a comic is marked favourite while the favourites collection
 * holds it. A comic's click opens the reader on the edition at that comic's first page, its share
 * button the share sheet with its link, its favourite button puts it into the collection or takes
 * it out (signed out, it asks for sign-in instead). A failed load shows as [errorMessage], a failed
 * favourite change as [errorEvent]. No file says when the feature popup ([showFeatureDialogContent])
 * or the subscription ([openSubscription]) is asked for: nothing here raises them.
 */
class EditionComicsViewModel internal constructor(
    private val editionRepository: EditionRepository,
    private val collectionRepository: CollectionRepository,
    private val session: SessionManager2,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    val showFeatureDialogContent = MutableLiveData<FeatureDialogContent>()
    val authenticatePodcast = MutableLiveData<Boolean>()
    val navigationView = MutableLiveData<EditionComicsNavigation>()
    val openSubscription = MutableLiveData<Boolean>()
    val comics = MutableLiveData<List<EditionComicViewItem>>()
    val errorMessage = MutableLiveData<StringResource>()
    val errorEvent = MutableLiveData<StringResource>()

    private val editionId: String
        get() = requireNotNull(savedStateHandle.get<String>("editionId"))

    init {
        collectionRepository.fetchCollection(CollectionKind.FAVOURITE_COMICS)
        viewModelScope.launch(dispatcher) {
            editionRepository.fetchEditionThenSeries(editionId)
                .combine(collectionRepository.collectionsFlow) { edition, favourites -> edition to favourites }
                .collect { (edition, favourites) ->
                    when (edition) {
                        is Success<*> -> {
                            val favouriteIds = ((favourites as? Success<*>)?.data as? List<*>).orEmpty().map { (it as CollectionItem).id }.toSet()
                            comics.postValue((edition.data as EditionResponse).comics.map { comic ->
                                EditionComicViewItem(comic.id, comic.title, comic.subtitle, comic.pages.map { it.id }, comic.id in favouriteIds)
                            })
                        }
                        is Failure -> errorMessage.postValue(edition.errorType.message())
                        else -> Unit
                    }
                }
        }
    }

    fun onComicItemClicked(item: EditionComicViewItem) {
        navigationView.value = EditionComicsNavigation.OpenReader(ReaderMode.Edition(editionId, item.pageIds.firstOrNull(), item.pageIds))
    }

    /** The comic's link, as the app's own links open it (the reader on that comic). */
    fun onShareButtonClicked(item: EditionComicViewItem) {
        navigationView.value = EditionComicsNavigation.Share(item.title, "https://link.comics.example/reader/comic/${item.id}")
    }

    fun onComicFavouriteButtonClicked(item: EditionComicViewItem) {
        viewModelScope.launch(dispatcher) {
            if (!session.isLoggedIn()) {
                authenticatePodcast.postValue(true)
                return@launch
            }
            val result = if (item.isFavourite) CollectionFetcher(0, collectionRepository, item.id).fetch() else SetComicFavourite(collectionRepository, item.id).setFavourite()
            if (result is Failure) errorEvent.postValue(result.errorType.message())
        }
    }

    private fun ErrorType.message() = StringResource(if (this is OfflineErrorType) R.string.error_no_network_title else R.string.error_internal_title)
}
