package app.profile3

import app.privovan.result.Result
import profile.ProfileCollectionCarousel
import profile.ProfileViewItem

/**
 * Builds the profile tab's section of one collection from its load state. Held nowhere; written
 * from ProfileViewModel.buildCollections (true: the favourites, false: the downloads).
 */
object CollectionSectionFactory {
    fun create(state: Result<*>, isFavourites: Boolean): ProfileViewItem =
        ProfileCollectionCarousel(state, isFavourites)
}
