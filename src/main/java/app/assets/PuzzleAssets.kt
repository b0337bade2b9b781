package app.assets

import app.feed.model.DiscoverImage

// The image lookups of the puzzle posts (used by their
// callers, PostMapper's puzzle kinds). A puzzle post's images carry tags that tell what each one
// is for; the code names some of them ("card_back", "left", "right", "avatar") but not
// those of the background, victory screen and popup images. These take the plain rule the callers
// imply: the first image tagged with the asset's own name ("background", "victory_screen",
// "popup"), and the puzzle's own images are those that carry no tag ("untagged assets win").

/** The URIs of the images that carry no tag, in their order; null without images. */
fun findUnusedAssets(images: List<DiscoverImage>?): List<String>? =
    images?.filter { it.tags.isEmpty() }?.map { it.uri }

/** The first image tagged "background". */
fun findBackgroundUrl(images: List<DiscoverImage>?): String? = firstTagged(images, "background")

/** The first image tagged "victory_screen". */
fun findVictoryScreenUrl(images: List<DiscoverImage>?): String? = firstTagged(images, "victory_screen")

/** The first image tagged "popup". */
fun findPopupImageUrl(images: List<DiscoverImage>?): String? = firstTagged(images, "popup")

private fun firstTagged(images: List<DiscoverImage>?, tag: String): String? =
    images?.firstOrNull { tag in it.tags }?.uri
