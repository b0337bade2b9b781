package app.compose.content

/**
 * Used once, by app.reading.overlay's
 * OverlayBooleanAction, which runs it after each overlay's load (DuckOverlayView.showBothOverlays'
 * completion check).
 */
typealias ViewSwapRunnable = () -> Unit
