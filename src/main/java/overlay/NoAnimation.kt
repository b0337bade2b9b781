package overlay

import app.util3.OverlayAnimation

/** An overlay shown at once, without fading in (the maze's avatar and controller). */
object NoAnimation : OverlayAnimation()
