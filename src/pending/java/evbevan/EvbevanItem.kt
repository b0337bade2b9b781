package evbevan

import app.ui.PushConsentMapper

data class EvbevanItem(
    val id: String,
    val uri: String,
    val finishUri: String?,
    val title: String?,
    val areas: List<EvbevanArea>,
    val resource: String?
): PushConsentMapper() {
    /**
     * Both overrides come from nullable fields, so either may be null.
     */
    override val deviceId: String?
        get() = resource
    override val appName: String?
        get() = title

    /**
     * Only areas change; id, uris, title and resource carry over.
     */
    fun withAreas(areas: ArrayList<EvbevanArea>): EvbevanItem {
        return copy(areas = areas)
    }

    // Hashing and the string form take areas before title.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uri.hashCode()
        // Null fields contribute 0 before the next multiply by 31.
        result = 31 * result + (finishUri?.hashCode() ?: 0)
        result = 31 * result + areas.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "EvbevanItem(id=$id, uri=$uri, finishUri=$finishUri, areas=$areas, title=$title, resource=$resource)"
}
