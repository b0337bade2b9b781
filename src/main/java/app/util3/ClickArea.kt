package app.util3

/**
 * Base of the click areas of a comic page (SimpleClickArea, PostClickArea): a rectangle that the
 * reader responds to.
 */
abstract class ClickArea
