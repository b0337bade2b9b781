package imaging

import coil3.Image
import coil3.asDrawable
import coil3.target.Target
import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * The image loader's target of a page view (DuckReaderView.load): the loaded page becomes the
 * view's drawable (which shows the image in place of the placeholder).
 */
class ReaderImageCallback(private val readerView: DuckReaderView) : Target {
    override fun onSuccess(result: Image) {
        readerView.drawable = result.asDrawable(readerView.resources)
    }
}
