/*
 * Builds image URLs from a base URL, its stored query parameters, an optional pixel-ratio and a
 * size. Both buildUrl overloads run through createUrl. It parses baseUrl, appends params, then
 * runs the block that adds dpr and then h and w. Any exception in this chain yields an empty
 * string.
 */
package nl.garnolin.mcdpg.amalia.model

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val alt: String = "",
    val src: String? = "",
    val baseUrl: String = "",
    val params: Map<String, String> = emptyMap()
) : java.io.Serializable {
    fun buildUrl(
        width: Int? = null,
        density: Density? = null
    ): String = buildUrl(width, null, density)

    fun buildUrl(
        width: Int? = null,
        height: Int? = null,
        density: Density? = null
    ): String {
        return createUrl {
            appendDensity(density)
            appendDimensions(width, height)
        }
    }

    val defaultUrl: String
        get() = buildUrl()

    /**
     * The dpr value is sent as the dpr query parameter.
     */
    enum class Density(val dpr: Int) {
        LOW(1), MEDIUM(2), HIGH(3)
    }

    private fun createUrl(block: Uri.Builder.() -> Unit): String {
        return runCatching {
            Uri.parse(baseUrl)
                .buildUpon()
                .appendParams()
                .also(block)
                .build()
                .toString()
        }.getOrDefault("")
    }

    private fun Uri.Builder.appendParams(): Uri.Builder {
        params.forEach { (key, value) -> appendQueryParameter(key, value) }
        return this
    }

    private fun Uri.Builder.appendDensity(density: Density?) =
        density?.let { appendQueryParameter("dpr", "${it.dpr}") }

    private fun Uri.Builder.appendDimensions(width: Int?, height: Int?): Uri.Builder {
        // Height is appended before width, so the query order is params, dpr, h, w.
        height?.let { appendQueryParameter("h", "$it") }
        width?.let { appendQueryParameter("w", "$it") }
        // With neither dimension given, w=720 is added. So defaultUrl with params {q=80} ends in
        // ?q=80&w=720.
        if (width == null && height == null) appendQueryParameter("w", "$DEFAULT_WIDTH")
        return this
    }

    companion object {
        private const val DEFAULT_WIDTH = 720
    }
}
