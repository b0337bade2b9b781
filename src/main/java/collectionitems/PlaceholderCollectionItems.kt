package collectionitems

/**
 * The rows an edition's comic list shows while the edition loads (NorsaLorViewModel's first
 * state): one empty row per comic slot.
 */
val placeholderCollectionItems: List<Any?> = List(3) { null }
