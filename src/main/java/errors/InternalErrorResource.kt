/*
 * Builds an internal-error CoverContent with a fixed title, illustration and try-again button. An
 * optional code is appended to the subtitle so it reaches the user.
 */
package errors

import android.content.Context
import nl.garnolin.donaldduck.style.R

data class InternalErrorResource(
    val context: Context,
    val code: String?
) : CoverContent(
    title = context.getString(R.string.error_internal_title),
    subtitle = if (code != null) {
        /**
         * Example: code "E42" yields the subtitle string followed by " (E42)".
         */
        context.getString(R.string.error_internal_subtitle) + " ($code)"
    } else {
        context.getString(R.string.error_internal_subtitle)
    },
    illustrationDrawable = context.getDrawable(R.drawable.error_internal_illustration),
    retryButtonText = context.getString(R.string.error_try_again),
    true
) {
    // The code comes first in hashing and in the text form.
    override fun hashCode(): Int = (code?.hashCode() ?: 0) * 31 + context.hashCode()

    // Replaces the generated text form. Equals is still generated and compares both context and
    // code.
    override fun toString(): String = "InternalErrorResource(code=$code, context=$context)"
}
