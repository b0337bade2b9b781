package details

/*
 * The detail pages that the discover feed opens, as the discover view model calls them.
 */

/** A comic's details: the comic and the image to show while it loads. */
data class ComicDetails(val comicId: String?, val imageUrl: String)

/** A character's page. */
data class CharacterDetails(val id: String, val title: String?, val imageUrl: String?, val isFollowed: Boolean)

/** A theme's page: its tag, title, image and subtitle. */
data class TopicDetails(val id: String, val title: String?, val imageUrl: String?, val subtitle: String?, val isFollowed: Boolean)
