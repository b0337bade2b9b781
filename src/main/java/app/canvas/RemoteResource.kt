/*
 * Names an overlay resource by a nullable URI plus an int fallback.
 */
package app.canvas

import app.util3.OverlayResource

data class RemoteResource(
    val uri: String?,
    val fallback: Int,
) : OverlayResource() {

    override fun toString(): String {
        return "Remote(uri=$uri, fallback=$fallback)"
    }
}
