package podcast.bookmark

data class PodcastBookmarkMeta(
    val mcId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: String,
    val duration: Long,
    val episode: Int,
    val season: Int,
    val publicationTimestamp: Long,
    val seriesName: String?,
    val episodeType: String,
    val type: String,
) {
    /**
     * Prints every field under the label PodcastBookmarkMetaEntity; a missing seriesName prints as
     * null.
     */
    override fun toString(): String {
        return "PodcastBookmarkMetaEntity(mcId=$mcId, title=$title, description=$description, imageUrl=$imageUrl, contentAccessCategory=$contentAccessCategory, duration=$duration, episode=$episode, season=$season, publicationTimestamp=$publicationTimestamp, seriesName=$seriesName, episodeType=$episodeType, type=$type)"
    }
}
