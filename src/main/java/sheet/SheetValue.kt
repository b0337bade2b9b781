package sheet

/**
 * The sheet's anchors, from the bottom up (used by SheetState, SheetAnchorUpdater).
 */
enum class SheetValue { Hidden, Half, Full }
