package content

import app.feed.model.DiscoverImage

/** The address of the largest (by area) of [images], if any. */
fun largestImageUrl(images: List<DiscoverImage>?): String? = images?.maxByOrNull { it.width * it.height }?.uri
