/*
 * Builds a CoverContent from fixed resources only, so instances sharing a Context show the same
 * text, illustration and visible try-again button.
 */
package errors

import android.content.Context
import nl.garnolin.donaldduck.style.R

/**
 * Generated equality and hashing depend on the context alone, because it is the only property.
 */
data class NetworkErrorResource(
    val context: Context
) : CoverContent(
    title = context.getString(R.string.error_no_network_title),
    subtitle = context.getString(R.string.error_no_network_subtitle),
    illustrationDrawable = context.getDrawable(R.drawable.error_no_network_illustration),
    retryButtonText = context.getString(R.string.error_try_again),
    true
) {
    // Network errors never carry a code.
    override fun toString(): String = "NetworkErrorResource(code=null, context=$context)"
}
