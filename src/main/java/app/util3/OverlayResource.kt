package app.util3

/**
 * What an overlay view draws in an area: a drawable of the app (app.canvas.DrawableRes), a bitmap,
 * a remote image or a canvas drawing (the app.canvas resources). Its subclasses extend it with no
 * arguments.
 */
abstract class OverlayResource
