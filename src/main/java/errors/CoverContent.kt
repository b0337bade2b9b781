package errors

import android.graphics.drawable.Drawable

/**
 * What an error or empty state shows: a title, a subtitle, an illustration and a retry button
 * with its text, shown or not.
 */
abstract class CoverContent(
    val title: String,
    val subtitle: String,
    illustrationDrawable: Drawable?,
    retryButtonText: String,
    retryButtonIsVisible: Boolean,
) {
    val image: Drawable? = illustrationDrawable
    val buttonText: String = retryButtonText
    val showButton: Boolean = retryButtonIsVisible
}
