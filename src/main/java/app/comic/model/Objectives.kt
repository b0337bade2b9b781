/*
 * Pairs an id and title with Metadata that may be null.
 */
package app.comic.model

data class Objectives(
        val id: String,
        val title: String,
        val metadata: Metadata?
) {
}
