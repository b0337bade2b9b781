// FavouriteToggler (src/main/java/app/norsalor/FavouriteToggler.kt): a comic row's pending style
// and the comic's change, moved here unchanged. No file reaches them: ReaderItemSelector's comic
// status waits (the build's rows are placeholders), and app.collection.toCollectionItem is held
// nowhere. (Imports: app.collection.toCollectionItem, app.comic.model.ComicInfo,
// app.comic.model.EditionInfo, app.comic.model.TrackEntry, kotlinx.collections.immutable.toImmutableList)

// invoke, the pending style (the edition's took ButtonStyle.Default, ButtonStyle in the build):
            val next = when {
                favourite -> expect.copy(
                    favourite = ButtonStyle.Default
                )
                else -> expect.copy(
                    children = expect.children.map { item ->
                        if (item.id == itemId)
                            item.copy(
                                favouriteButton = ButtonStyle.Default
                            )
                        else
                            item
                    }.toImmutableList()
                )
            }

// invoke, the change (the edition's casts item as EditionInfo, EditionResponse in the build):
        if (!favourite) {
            if (download) {
                viewModel.favouritesMutationDelegate.removeComic(
                    (item as ComicInfo).toCollectionItem()
                ).collect(StateUpdater(viewModel, 3))
            } else {
                viewModel.favouritesMutationDelegate.addComic(
                    (item as ComicInfo).toCollectionItem()
                ).collect(StateUpdater(viewModel, 4))
            }
        } else {
            if (!download) {
                viewModel.favouritesMutationDelegate.addEdition(
                    item as EditionInfo
                ).collect(StateUpdater(viewModel, 2))
            } else {
                viewModel.favouritesMutationDelegate.removeEdition(
                    item as EditionInfo
                ).collect(StateUpdater(viewModel, 1))
            }
        }
