package imaging

import coil3.request.ImageRequest
import coil3.request.allowHardware

/**
 * The page view's request settings (DuckReaderView.load): no hardware bitmaps, because the page
 * view reads the shown drawable back as a bitmap to measure it (DuckTouchImageView's pre-draw
 * measurement).
 */
fun ImageRequest.Builder.setConfiguration(): ImageRequest.Builder = allowHardware(false)
