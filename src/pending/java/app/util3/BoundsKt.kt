/*
 * Builds a b2.c_2 from the two corners of the rectangle that s2.n1_2.e returns, passing each
 * corner through u() as two float bit patterns packed into one long.
 */
package app.util3

fun boundsInWindow(layoutCoordinates: s2.y_2): b2.c_2 {
    val bounds = s2.n1_2.e(layoutCoordinates)
    val topLeft = layoutCoordinates.u(bounds.c())
    val right = bounds.c
    val bottom = bounds.d
    // Both floats are packed into one long: high 32 bits and low 32 bits
    val bottomRight = layoutCoordinates.u((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL))
    // The high halves give x and the low halves give y.
    return b2.c_2(
        Float.fromBits((topLeft shr 32).toInt()),
        Float.fromBits((topLeft and 0xffffffffL).toInt()),
        Float.fromBits((bottomRight shr 32).toInt()),
        Float.fromBits((bottomRight and 0xffffffffL).toInt())
    )
}

fun lr.w_2.cancelScope() {
    this.t()
}
