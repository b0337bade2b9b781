package lists

/**
 * The screens' state lists are kotlinx's ImmutableList (as the edition details' NorsaLorUiState
 * holds its rows); the collection screen's grid reads its size and items by index.
 */
typealias ItemList<T> = kotlinx.collections.immutable.ImmutableList<T>
