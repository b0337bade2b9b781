/*
 * Carries a required front cover, optional back cover and visibility flag.
 */
package app.piece

data class Piece(
    val frontCoverUri: String,
    val backCoverUri: String?,
    val isVisible: Boolean
) : Content()
