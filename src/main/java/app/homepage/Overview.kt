/*
 * Pairs a configuration string with an optional title; it has no behavior.
 */
package app.homepage

data class Overview(
    val configuration: String,
    val title: String?
)
