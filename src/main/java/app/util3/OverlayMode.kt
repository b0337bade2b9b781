package app.util3

/**
 * How an overlay view sizes what it draws in an area (app.canvas.Size: a dimension resource for its
 * side). Its subclasses extend it with no arguments.
 */
abstract class OverlayMode
