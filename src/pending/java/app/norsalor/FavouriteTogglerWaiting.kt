// FavouriteToggler (src/main/java/app/norsalor/FavouriteToggler.kt): a comic row's pending style
// and the comic's change, moved here unchanged. No file reaches them: ReaderItemSelector's comic
// status waits (the build's rows are placeholders), and app.collection.toCollectionItem is held
// nowhere. (Imports: app.collection.toCollectionItem, app.comic.model.ComicInfo,
// app.comic.model.TrackEntry, kotlinx.collections.immutable.toImmutableList)

// invoke, the pending style, a comic row's (the edition's ButtonStyle.Default is in as ButtonStyle):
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

// invoke, the comic's change (the edition's, in, casts item as EditionResponse where it cast it as
// EditionInfo):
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
        }
