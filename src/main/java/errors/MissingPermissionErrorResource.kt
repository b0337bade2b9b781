/*
 * Builds a CoverContent from overridable resource defaults for the title, subtitle, illustration
 * and button text. The retry button is always visible.
 */
package errors

import android.content.Context
import nl.garnolin.donaldduck.style.R

/**
 * Default button text is read from the context before the superclass is built. Every string is
 * fixed at construction.
 */
data class MissingPermissionErrorResource(
    val context: Context,
    val titleResource: Int = R.string.error_no_permission_title,
    val subtitleResource: Int = R.string.error_no_permission_subtitle,
    val illustrationResource: Int = R.drawable.error_no_permission_illustration,
    val retryButtonText: String = context.getString(R.string.error_no_permission_button_title)
) : CoverContent(
    title = context.getString(titleResource),
    subtitle = context.getString(subtitleResource),
    illustrationDrawable = context.getDrawable(illustrationResource),
    retryButtonText,
    true
)
