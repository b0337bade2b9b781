package app.media

import app.homepage.HomepageViewImage

/** The image a card shows of the ones its item offers: the first; none when the list is empty. */
fun selectImage(images: List<HomepageViewImage>): HomepageViewImage? = images.firstOrNull()
