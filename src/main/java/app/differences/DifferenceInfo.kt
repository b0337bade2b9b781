package app.differences

import app.comic.model.SimpleClickArea

/**
 * One difference between the two drawables of a [DifferencesItem]: where it lies on the image (in
 * fractions of its width and height) and whether the player has found it.
 */
data class DifferenceInfo(
    val area: SimpleClickArea,
    val found: Boolean,
)
