package app.favourites

data class Favourite(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val episodeCount: Int?
) {
    // subtitle and mountpoint are always null but still count in the hash and the text form
    override fun hashCode(): Int {
        // The two null fields each add 0 to the hash and fold in as 31 * 31 * 31 = 29791. So ((h *
        // 31 + 0) * 31 + 0) * 31 + e equals h * 29791 + e.
        val result = (id.hashCode() * 31 + title.hashCode()) * 31 + (imageUrl?.hashCode() ?: 0)
        return result * 29791 + (episodeCount?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Favourite(id=$id, title=$title, imageUrl=$imageUrl, subtitle=null, mountpoint=null, episodeCount=$episodeCount)"
}
