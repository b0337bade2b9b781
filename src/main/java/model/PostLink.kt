package model

/** A post's link; one of a post's links is its primary one. */
data class PostLink(val url: String?, val isPrimary: Boolean)

/** The primary one of [links], if one is. */
fun primaryLink(links: List<PostLink>): PostLink? = links.firstOrNull { it.isPrimary }
