/*
 * Builds a CoverContent from caller-supplied string and drawable resource ids, resolving each
 * through the given Context at construction. The caller also sets the button text and its
 * visibility.
 */
package errors

import android.content.Context

/**
 * Generated equality compares the context and the raw ids, not the resolved text. An id with no
 * matching string throws when the object is built.
 */
data class EmptyErrorResource(
    val context: Context,
    val titleResource: Int,
    val subtitleResource: Int,
    val illustrationResource: Int,
    val retryButtonText: String,
    val retryButtonIsVisible: Boolean
) : CoverContent(
    title = context.getString(titleResource),
    subtitle = context.getString(subtitleResource),
    illustrationDrawable = context.getDrawable(illustrationResource),
    retryButtonText,
    retryButtonIsVisible
)
