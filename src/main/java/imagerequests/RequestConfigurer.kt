package imagerequests

import coil3.request.ImageRequest
import coil3.request.allowHardware

/**
 * The settings of a puzzle drawing's image request (DuckDifferencesImageView.loadImage): the drawing
 * is zoomed and drawn over by the overlay's software canvas, so it is loaded as a software bitmap.
 */
object RequestConfigurer {
    fun configure(builder: ImageRequest.Builder) {
        builder.allowHardware(false)
    }
}
