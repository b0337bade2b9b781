package buttons

/**
 * The comic details' favourite button (held nowhere in the first commit; written from
 * ComicDetailViewModel's view state, which starts at [InitialFavourite]).
 */
interface FavouriteState

/** Before the comic's favourite state is known. */
object InitialFavourite : FavouriteState
