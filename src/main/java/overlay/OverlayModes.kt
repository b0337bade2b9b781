package overlay

import app.util3.OverlayAnimation

// The overlay animations that the overlay view's bitmap task (DispatchTask kind 11) tells apart:
// the new bitmap is shown at once ...

/** ... at full opacity. */
object InstantMode : OverlayAnimation()

/** ... cross-faded over the previous one. */
object CrossfadeMode : OverlayAnimation()
