package nl.garnolin.donaldduck.presentation.library.edition.details.comic

/**
 * One comic of an edition as EditionComicsFragment's adapter and view model list it: its title and subtitle, its pages (the
 * reader opens the edition at the first of them) and whether it is in the favourites collection.
 */
data class EditionComicViewItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val pageIds: List<String>,
    val isFavourite: Boolean,
)
