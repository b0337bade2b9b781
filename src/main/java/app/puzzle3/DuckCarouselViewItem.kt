/*
 * Data for one carousel card; id drives the diff identity check.
 */
package app.puzzle3

data class DuckCarouselViewItem(
    val id: String,
    val imageUrl: String,
    val title: String,
    val progress: Int,
    val contentType: PuzzleBase
)
