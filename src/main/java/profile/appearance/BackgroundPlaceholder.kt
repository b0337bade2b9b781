package profile.appearance

import android.graphics.Bitmap
import app.dispatch6.MultiTypeHandler
import app.privovan.result.Success
import search.SearchHistory
import kotlinx.coroutines.CancellationException
import logging.Logger

/**
 * The colours of the background image at [url], as the image loader ([MultiTypeHandler.primary], the
 * image use case) loads it (used by BackgroundInsertLambda, which stores what it gives with the
 * profile's background). The dominant colour is the most frequent colour of the image (each channel
 * rounded to 16 steps; the average of the pixels in that step), as 0xRRGGBB. No file of the first
 * commit tells how its accent and neutral palettes are generated, so they stay null (stored as null,
 * as a missing palette is). An image that does not load has no colours.
 */
internal suspend fun MultiTypeHandler.fetchPlaceholder(url: String): ColorMetadata {
    val image = try {
        (primary as SearchHistory).download(url)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("The background image $url did not load: $e")
        return ColorMetadata()
    }
    val bitmap = (image as? Success<Bitmap>)?.data ?: return ColorMetadata()
    return ColorMetadata(dominantColor = dominantColor(bitmap))
}

private fun dominantColor(bitmap: Bitmap): Int? {
    val small = Bitmap.createScaledBitmap(bitmap, 32, 32, true)
    val counts = HashMap<Int, IntArray>()
    for (y in 0 until small.height) {
        for (x in 0 until small.width) {
            val pixel = small.getPixel(x, y)
            // Fully transparent pixels show no colour.
            if (pixel ushr 24 == 0) continue
            val r = pixel shr 16 and 0xFF
            val g = pixel shr 8 and 0xFF
            val b = pixel and 0xFF
            val sums = counts.getOrPut((r shr 4 shl 8) or (g shr 4 shl 4) or (b shr 4)) { IntArray(4) }
            sums[0]++
            sums[1] += r
            sums[2] += g
            sums[3] += b
        }
    }
    val top = counts.values.maxByOrNull { it[0] } ?: return null
    return (top[1] / top[0] shl 16) or (top[2] / top[0] shl 8) or (top[3] / top[0])
}
