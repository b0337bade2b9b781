/*
 * Supplies Coil's app-wide image loader, reading flags from a CoilInitializer when the loader is
 * built: cachePrepared switches decoding between 16-bit RGB_565 and full ARGB_8888, while
 * initialized turns crossfade on.
 */
package coil

import android.content.Context
import android.graphics.Bitmap
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.memory.MemoryCache
import coil3.request.allowHardware
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.request.crossfade
import nl.garnolin.donaldduck.data.common.coil.CoilInitializer

public class CoilImageLoaderFactory(
    private val coilInitializer: CoilInitializer
) : SingletonImageLoader.Factory {

    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .allowRgb565(coilInitializer.cachePrepared)
            .crossfade(coilInitializer.initialized)
            .allowHardware(false)
            .components {
                // Coil routes Uri data through the initializer's fetcher factory.
                add(coilInitializer.fetcherFactory, Uri::class)
            }
            .bitmapConfig(bitmapConfig(coilInitializer.cachePrepared))
            .memoryCache {
                // The memory cache is sized as a percentage of the device's memory, taken from the
                // context.
                MemoryCache.Builder()
                    .maxSizePercent(context)
                    .build()
            }
            .build()
    }

    private fun bitmapConfig(cachePrepared: Boolean): Bitmap.Config {
        return if (cachePrepared) {
            Bitmap.Config.RGB_565
        } else {
            Bitmap.Config.ARGB_8888
        }
    }
}
