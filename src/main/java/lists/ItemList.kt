package lists

/**
 * Held nowhere in the first commit; written from the collection screen's grid, which reads its
 * size and items by index: the screens' state lists are kotlinx's ImmutableList (as the edition
 * details' NorsaLorUiState holds its rows).
 */
typealias ItemList<T> = kotlinx.collections.immutable.ImmutableList<T>
