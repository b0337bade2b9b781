/*
 * Play state after a game ends: the image, its differences, the victory and found-differences
 * texts, and the elapsed duration.
 */
package playstate

import ui.text.FormattedStringResource
import ui.text.PluralResource
import kotlin.time.Duration

data class Finished(
    val drawable: String,
    val differences: List<*>,
    val victoryTitle: FormattedStringResource,
    val victorySubtitle: PluralResource,
    val foundDifferences: FormattedStringResource,
    val duration: Duration,
) : PlayState()
