package types

/**
 * A pair of bounds for an approximated type: a lower and an upper one.
 */
public data class ApproximationBounds(
    val lower: Any?,
    val upper: Any?
)
