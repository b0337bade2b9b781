/*
 * Describes a deeplink click target as DEEPLINK;url;id, leaving out the id segment when id is
 * null.
 */
package target

data class DeeplinkKey(
    val id: Int?,
    val url: String,
) : ClickAreaType() {
    override val description: String
        get() = id?.let { "DEEPLINK;$url;$id" } ?: "DEEPLINK;$url"

    override fun toString(): String = "Deeplink(id=$id, url=$url)"
}
