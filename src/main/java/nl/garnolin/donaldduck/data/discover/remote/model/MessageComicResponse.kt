/*
 * Carries a message that points to a comic through referenceType plus referenceId, with optional
 * title, content, images and button text.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class MessageComicResponse(
    val id: String,
    val category: String,
    val title: String?,
    val content: String?,
    val images: List<ImageResponse>?,
    val referenceType: ReferenceType,
    val referenceId: String,
    val buttonText: String?
) {
    /**
     * COMIC is the only reference type defined.
     */
    @Keep
    enum class ReferenceType {
        @Keep COMIC
    }
}
