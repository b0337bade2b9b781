/*
 * Describes one remote image: its URL, optional placement relative to content, pixel size and
 * tags.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class ImageResponse(
    val id: Int,
    val position: Position?,
    val imageUrl: String,
    val width: Int = 0,
    val height: Int = 0,
    val tags: List<String>
) {
    @Keep
    enum class Position {
        @Keep ABOVE_CONTENT,
        @Keep BELOW_CONTENT
    }
}
