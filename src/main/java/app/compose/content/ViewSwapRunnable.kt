package app.compose.content

/**
 * Held nowhere in the first commit; written from its one use, app.reading.overlay's
 * OverlayBooleanAction, which runs it after each overlay's load (DuckOverlayView.showBothOverlays'
 * completion check).
 */
typealias ViewSwapRunnable = () -> Unit
