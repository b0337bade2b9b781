package buttons

/**
 * The comic details' favourite button (ComicDetailViewModel's view state starts at
 * [InitialFavourite]): the edition details' favourite looks (app.buttons), as CollectorWrapper
 * kind 19 gives them.
 */
interface FavouriteState

/** Before the comic's favourite state is known: the plain look. */
typealias InitialFavourite = app.buttons.ButtonStyle
