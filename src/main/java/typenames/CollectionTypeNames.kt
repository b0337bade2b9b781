package typenames

import collection.CollectionType

/**
 * The collection a screen opens from its string argument "type", as the app's links name it
 * (donaldduck://mycollection/favourites/all, donaldduck://mycollection/downloaded/all: the launcher
 * shortcuts).
 */
object CollectionTypeNames {
    /** "downloaded" opens the downloads; any other name, or none, the favourites. */
    fun fromTypeName(typeName: String?): CollectionType =
        if (typeName == "downloaded") CollectionType.DOWNLOADS else CollectionType.FAVORITES
}
