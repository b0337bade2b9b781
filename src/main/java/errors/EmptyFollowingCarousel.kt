/*
 * Fills a CoverContent with default title, subtitle, illustration and button-text resources, any
 * of which a caller may override. The retry button is always visible.
 */
package errors

import android.content.Context
import nl.garnolin.donaldduck.style.R

/**
 * All text is resolved once, when the object is built, so a later configuration change on the
 * context does not update it.
 */
data class EmptyFollowingCarousel(
    val context: Context,
    val titleResource: Int = R.string.error_follow_carousel_title,
    val subtitleResource: Int = R.string.error_follow_carousel_subtitle,
    val illustrationResource: Int = R.drawable.error_follow_figures,
    val retryButtonText: String = context.getString(R.string.error_follow_empty_carousel_button)
) : CoverContent(
    title = context.getString(titleResource),
    subtitle = context.getString(subtitleResource),
    illustrationDrawable = context.getDrawable(illustrationResource),
    retryButtonText,
    true
)
