// FavouriteToggler (src/main/java/app/norsalor/FavouriteToggler.kt): a comic row's pending style,
// moved here unchanged (s16: the comic's change is back in the class). The build's children are
// untyped placeholder rows (nulls while the edition loads), so `item.id` and `item.copy` do not
// compile on them. (Imports: app.comic.model.TrackEntry, kotlinx.collections.immutable.toImmutableList)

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
