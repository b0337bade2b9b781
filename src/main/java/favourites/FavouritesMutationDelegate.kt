package favourites

/**
 * What the comic and edition details hand their favourite button's changes to (held nowhere in the
 * first commit; NorsaLorViewModel and ComicDetailViewModel take it and call none of its members
 * yet: the favourite changes themselves are SetComicFavourite / SetEditionFavourite).
 */
class FavouritesMutationDelegate
