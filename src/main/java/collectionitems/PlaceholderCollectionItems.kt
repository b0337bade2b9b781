package collectionitems

/**
 * The rows an edition's comic list shows while the edition loads: one empty row per comic slot
 * (held nowhere in the first commit; written from NorsaLorViewModel's first state).
 */
val placeholderCollectionItems: List<Any?> = List(3) { null }
