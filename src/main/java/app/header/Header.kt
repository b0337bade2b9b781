/*
 * Immutable header name with an optional value, extending HeaderBase.
 */
package app.header

data class Header(
    val header: String,
    val value: String?,
) : HeaderBase()
