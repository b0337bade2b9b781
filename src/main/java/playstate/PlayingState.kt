/*
 * Play state during a game: the images with and without differences, the differences list, the
 * found-differences text and the elapsed duration.
 */
package playstate

import ui.text.FormattedStringResource
import kotlin.time.Duration

data class Playing(
    val drawableWithDifferences: String,
    val drawableWithoutDifferences: String,
    val differences: ArrayList<*>,
    val foundDifferences: FormattedStringResource,
    val duration: Duration,
) : PlayState()
