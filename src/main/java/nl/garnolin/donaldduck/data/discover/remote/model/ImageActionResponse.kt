/*
 * Holds nullable entity code and type strings, like the matching interactive-area fields.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class ImageActionResponse(
        val entityCode: String?,
        val entityType: String?,
)
