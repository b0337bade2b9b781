/*
 * Pairs one ordering's code with the label shown for it.
 */
package nl.garnolin.donaldduck.data.comic

import androidx.annotation.Keep

@Keep
data class ComicListOrdering(
    val code: String,
    val label: String,
)
