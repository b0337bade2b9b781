/*
 * Describes one background image; the name may be null, and the dominant color and five
 * integer-keyed color maps default to null, so callers may omit them.
 */
package nl.garnolin.donaldduck.domain.background

import androidx.annotation.Keep

@Keep
data class BackgroundItem(
    val id: String,
    val name: String?,
    val imageUrl: String,
    val dominantColor: Int? = null,
    val primaryAccents: Map<Int, Int>? = null,
    val secondaryAccents: Map<Int, Int>? = null,
    val tertiaryAccents: Map<Int, Int>? = null,
    val primaryNeutrals: Map<Int, Int>? = null,
    val secondaryNeutrals: Map<Int, Int>? = null,
)
