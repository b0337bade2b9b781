package app.util3

/**
 * How an overlay view shows its areas (app.canvas.FadeIn: they fade in). Its subclasses extend it
 * with no arguments.
 */
abstract class OverlayAnimation
