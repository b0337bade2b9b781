package app.util3

/**
 * How an overlay view shows its areas (app.canvas.FadeIn: they fade in). Written from its
 * subclasses, which extend it with no arguments.
 */
abstract class OverlayAnimation
