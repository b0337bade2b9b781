package app.util3

/**
 * How an overlay view shows its areas (app.canvas.FadeIn: they fade in).
 * Held nowhere in the first commit; written from its subclasses, which extend it with no arguments.
 */
abstract class OverlayAnimation
