/*
 * Holds the metadata of one bookmarked podcast episode as a data class, so its generated equals,
 * hashCode and copy cover all twelve fields.
 */
package podcast.bookmark

data class PodcastBookmarkMeta(
    @JvmField
    val mcId: String,
    @JvmField
    val title: String,
    @JvmField
    val description: String,
    @JvmField
    val imageUrl: String,
    @JvmField
    val contentAccessCategory: String,
    @JvmField
    val duration: Long,
    @JvmField
    val episode: Int,
    @JvmField
    val season: Int,
    @JvmField
    val publicationTimestamp: Long,
    @JvmField
    val seriesName: String?,
    @JvmField
    val episodeType: String,
    @JvmField
    val type: String,
) {
    /**
     * Lists every field in declaration order under the label PodcastBookmarkMetaEntity, and a null
     * seriesName prints as null.
     */
    override fun toString(): String {
        return "PodcastBookmarkMetaEntity(mcId=$mcId, title=$title, description=$description, imageUrl=$imageUrl, contentAccessCategory=$contentAccessCategory, duration=$duration, episode=$episode, season=$season, publicationTimestamp=$publicationTimestamp, seriesName=$seriesName, episodeType=$episodeType, type=$type)"
    }
}
