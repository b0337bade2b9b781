/*
 * Holds one stream's type, URL and quality label, serializable through both kotlinx.serialization
 * and java.io.Serializable, with a default for every field.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class Stream(
    val type: String = "undefined",
    val url: String = "",
    val quality: String = "",
) : Serializable {
    companion object {
        const val TYPE_ADAPTIVE = "adaptive"
        const val TYPE_PROGRESSIVE = "progressive"

        const val QUALITY_AUTO = "auto"
        private const val QUALITY_POSTFIX = "p"

        /**
         * Labels join the height with the "p" suffix, giving "360p"; QUALITY_AUTO carries no
         * suffix.
         */
        const val QUALITY_360P = "360$QUALITY_POSTFIX"
        const val QUALITY_480P = "480$QUALITY_POSTFIX"
        const val QUALITY_540P = "540$QUALITY_POSTFIX"
        const val QUALITY_720P = "720$QUALITY_POSTFIX"
        const val QUALITY_1080P = "1080$QUALITY_POSTFIX"
    }
}
