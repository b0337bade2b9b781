/*
 * Loads cover images for display and turns catalog items into recommendation view items. showImage
 * builds an image request for the cover sized to the given width and height and shows it with a
 * placeholder. It can also lay a color over the image. toListItem picks the comic or edition view
 * item by source type and uses toCategory to convert the item's category into the matching
 * RecommendationType.
 */
package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import app.catalog.ComicItem
import app.catalog.EditionCategory
import app.catalog.ListItemSource
import app.cover.ImageSize
import app.coroutines4.ComicRecommendationViewItem
import app.coroutines4.EditionRecommendationViewItem
import app.coroutines4.PageSource
import app.image.subcompose.AsyncImage
import app.media.ImageRequest
import app.media.ImageRequestBuilder
import app.media.size
import app.model2.Image2
import app.model2.RecommendationType
import app.ui.coverPlaceholder
import app.ui.coverStyle

@Composable
fun showImage(
    cover: String,
    modifier: Modifier,
    overlayColor: Color?,
    placeholder: Painter = coverPlaceholder(),
    width: Float,
    height: Float,
){
    Box(modifier = modifier, contentAlignment = v1.c_2.E) {
        val context = LocalContext.current
        // The request is built during composition without remember, so it is created again
        // whenever this Box recomposes; its target size comes from ImageSize with the given width
        // and height.
        val request: ImageRequest = ImageRequestBuilder(context).apply {
            setData(cover)
        }.apply {
            size(ImageSize(LocalContext.current, width, height))
        }.build()
        val fillElement = androidx.compose.foundation.layout.d_2.c
        AsyncImage(
            model = request,
            contentDescription = null,
            placeholder = placeholder,
            contentScale = s2.j_2.f,
            modifier = r3.s_2.j(fillElement).coverStyle()

        )
        // Optional color layer drawn over the whole image
        overlayColor?.let {
            Box(
                modifier = fillElement.background(it)
            )

        }
    }
}
fun toCategory(category: EditionCategory): RecommendationType{
    // The when lists every EditionCategory with no else branch, so a new EditionCategory constant
    // stops this from compiling until it is mapped.
    return when(category){
        EditionCategory.COMIC -> RecommendationType.COMIC
        EditionCategory.EDITION -> RecommendationType.EDITION
        EditionCategory.DETECTIVE -> RecommendationType.DETECTIVE
        EditionCategory.GOOFY_GEEFT_LES -> RecommendationType.GOOFY_GEEFT_LES
        EditionCategory.WOUDLOPERS_HANDBOEK -> RecommendationType.WOUDLOPERS_HANDBOEK
        EditionCategory.OP_BEZOEK_BIJ -> RecommendationType.OP_BEZOEK_BIJ
    }
}
fun ListItemSource.toListItem(
    position: Int,
    scrollPosition: Int? = null
): PageSource{

    // A null scrollPosition falls back to position, so toListItem(3) gives position 3 and
    // positionScroll 3, while toListItem(3, 7) gives positionScroll 7.
    val positionScroll = scrollPosition ?: position

    // Only ComicItem yields a ComicRecommendationViewItem; every other ListItemSource becomes an
    // EditionRecommendationViewItem with the same fields.
    return when(this){
        is ComicItem -> ComicRecommendationViewItem(
            itemId = itemId,
            position = position,
            positionScroll=positionScroll,

            title = title,
            description = description,
            category = toCategory(category),
            image = Image2(cover, 1, 1)
        )else-> EditionRecommendationViewItem(
        itemId = itemId,
        position = position,
        positionScroll=positionScroll,
        title = title,
        description = description,
        category = toCategory(category),
        image = Image2(cover, 1, 1)
    )

    }
}
