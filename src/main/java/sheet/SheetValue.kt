package sheet

/**
 * Held nowhere in the first commit; written from its callers (SheetState, SheetAnchorUpdater): the
 * sheet's anchors, from the bottom up.
 */
enum class SheetValue { Hidden, Half, Full }
