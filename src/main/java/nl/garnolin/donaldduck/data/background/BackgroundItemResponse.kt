/*
 * One background item; unlike avatar items, its name may be null.
 */
package nl.garnolin.donaldduck.data.background

import androidx.annotation.Keep

@Keep
internal data class BackgroundItemResponse(
    val id: String,
    val name: String?,
    val imageUrl: String
)
