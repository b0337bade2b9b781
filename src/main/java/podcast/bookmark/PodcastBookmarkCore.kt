package podcast.bookmark

data class PodcastBookmarkCore(@JvmField val timestampAdded: Long, @JvmField val mcId: String)  {

    // mcId is hashed first, ahead of the timestamp
    override fun hashCode(): Int {
        // Both fields feed the hash, so equal instances under the generated equals hash alike.
        return mcId.hashCode() * 31 + timestampAdded.hashCode()
    }

    override fun toString(): String {
        return "PodcastBookmarkCoreEntity(mcId=$mcId, timestampAdded=$timestampAdded)"
    }
}
