package profile

import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.profile3.UiState
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.theme4.SkeletonItem
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import ui.text.DebugValue
import ui.text.StringResource

/**
 * A row of the profile tab's collection list (CollectionAdapter's profile variant): a title or a
 * carousel. Held nowhere; written from the adapter and ProfileViewModel.buildCollections (which
 * names them CollectionListItem, CollectionHeader and CollectionSectionFactory's sections). Rows are
 * UiStates because the adapter compares them with SettingsDiffCallback.
 */
abstract class ProfileViewItem : UiState()

/** A title row. */
data class ProfileTitleItem(val text: DebugValue) : ProfileViewItem()

/** A carousel row: its cards, its title and the text of its title bar's more button. */
abstract class ProfileCarouselItem : ProfileViewItem() {
    abstract fun items(): List<HomeItem>

    abstract fun title(): DebugValue

    abstract fun moreButtonText(): DebugValue
}

/**
 * The carousel of one collection of the profile, favourites ([isFavourites]) or downloads, from
 * the state of its load: shimmering placeholders while it loads, the cards once loaded, none (and
 * the collection's empty or error view, by [errorType]) when it is empty or failed. A loaded
 * collection holds its cards (app.puzzle3.DuckCarouselViewItem) as its data.
 */
data class ProfileCollectionCarousel(val state: Result<*>, val isFavourites: Boolean) : ProfileCarouselItem() {

    /** Why the carousel has no cards: the load's error, or [Empty] for an empty collection. */
    val errorType: ErrorType?
        get() = when (state) {
            is Failure -> state.errorType
            is Success -> if ((state.data as List<*>).isEmpty()) Empty else null
            else -> null
        }

    override fun items(): List<HomeItem> = when (state) {
        is Loading -> List(PLACEHOLDERS) { SkeletonItem }
        is Success -> (state.data as List<*>).map { HomeItemWrapper(it!!) }
        else -> emptyList()
    }

    override fun title(): DebugValue =
        StringResource(if (isFavourites) R.string.title_collection_favourites else R.string.title_collection_downloads)

    override fun moreButtonText(): DebugValue = StringResource(R.string.profile_collection_more)

    private companion object {
        const val PLACEHOLDERS = 3
    }
}
