package bookmarks

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * Represents a podcast bookmark with its metadata.
 *
 * @property mcId Identifier of the bookmarked podcast
 * @property timestampAdded Timestamp when the bookmark was created
 * @property title Display title of the podcast episode
 * @property description Description text of the podcast episode
 * @property imageUrl URL of the podcast's image
 * @property contentAccessCategory Access category of the content
 * @property duration Duration of the podcast episode
 * @property episode Episode number within the series
 * @property season Season number the episode belongs to
 * @property publicationTimestamp Timestamp when the episode was published
 * @property seriesName Name of the podcast series, or null
 */
data class PodcastBookmark(
    val mcId: String,
    val timestampAdded: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: ContentAccessCategory,
    val duration: Long,
    val episode: Int,
    val season: Int,
    val publicationTimestamp: Long,
    val seriesName: String?
) {
    /**
     * Prints MCDPGPodcastBookmark rather than the class name PodcastBookmark. Fields appear in
     * constructor order and include the full description, and seriesName prints as null when
     * absent.
     */
    override fun toString(): String {
        return "MCDPGPodcastBookmark(mcId=$mcId, timestampAdded=$timestampAdded, title=$title, description=$description, imageUrl=$imageUrl, contentAccessCategory=$contentAccessCategory, duration=$duration, episode=$episode, season=$season, publicationTimestamp=$publicationTimestamp, seriesName=$seriesName)"
    }
}
