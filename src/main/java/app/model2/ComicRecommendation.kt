/*
 * A recommendation with an optional description that fills the ProfileSection slots: id becomes
 * the route, cover the config, description the summary, title the subtitle and type the content.
 * The hand-written hashCode multiplies id by 29791, which is 31 cubed, and a null description
 * hashes to 0.
 */
package app.model2

data class ComicRecommendation(
    val id: String,
    override val title: String,
    val description: String?,
    val type: RecommendationType,
    val cover: Image2
) : ProfileSection() {
    override val route: String get() = id
    override val config: Image2 get() = cover
    override val summary: String? get() = description
    override val subtitle: String get() = title
    override val content: RecommendationType get() = type

    // group and tag are always null, so they add nothing but their 31 factors
    override fun hashCode(): Int =
        (((id.hashCode() * 29791 + title.hashCode()) * 31 + description.hashCode()) * 31 +
            type.hashCode()) * 31 + cover.hashCode()

    /**
     * Prints group and tag as fixed null entries, although the class has no such properties.
     */
    override fun toString(): String =
        "ComicRecommendation(id=$id, group=null, tag=null, title=$title, description=$description, " +
            "type=$type, cover=$cover)"
}
