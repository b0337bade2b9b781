package app.canvas

import app.util3.OverlayMode

// The ways an overlay area is laid out in its rectangle (besides Size: a square of a dimension),
// used by the overlay renderer (renderOverlay) and the
// overlay view's drawScaledBitmap, which tell them apart.

/** The largest square centred in the area. */
object CenterSquare : OverlayMode()

/** The whole area; a bitmap is stretched to it. */
object Stretch : OverlayMode()

/** The whole area; a bitmap keeps its aspect ratio, centred in it. */
object Fill : OverlayMode()
