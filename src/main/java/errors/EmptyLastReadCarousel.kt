/*
 * Supplies a CoverContent whose title, subtitle, illustration and button text have resource
 * defaults that callers may replace. The retry button is always shown.
 */
package errors

import android.content.Context
import nl.garnolin.donaldduck.style.R

/**
 * Two instances are equal when context, ids and button text match, because data-class equality
 * ignores the strings already passed to CoverContent.
 */
data class EmptyLastReadCarousel(
    val context: Context,
    val titleResource: Int = R.string.error_empty_carousel_title,
    val subtitleResource: Int = R.string.error_empty_carousel_subtitle,
    val illustrationResource: Int = R.drawable.error_collection_no_data_illustration,
    val retryButtonText: String = context.getString(R.string.error_error_empty_carousel_button)
) : CoverContent(
    title = context.getString(titleResource),
    subtitle = context.getString(subtitleResource),
    illustrationDrawable = context.getDrawable(illustrationResource),
    retryButtonText,
    true
)
