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

    // Read by app.util3.EditionComposables' ImageCardContent under these names: the illustration,
    // whether the button shows, and its text.
    val background: Drawable? get() = image
    val enabled: Boolean get() = showButton
    val action: String get() = buttonText
}
