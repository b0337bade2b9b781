/*
 * Immutable data naming one edition year with its title and image URL.
 */
package app.edition

data class EditionYear(
    val year: String,
    val title: String,
    val imageUrl: String,
)
