/*
 * Picks a fetcher for an image source based on a fixed kind, given at construction, that decides
 * which data type this factory accepts. create casts data to the type for that kind, so data of
 * any other type throws ClassCastException. URI kinds also check the scheme and return null when
 * it does not match, which lets another factory handle the data. Kinds 0 and 7 split file URIs
 * between them: asset paths go to kind 0, and other file or scheme-less paths go to kind 7.
 */
package app.imagedecode

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.playback4.BitmapConfigs
import images.ImageLoader2
import images.Uri2
import images.UriUtils
import app.media.Options
import java.nio.ByteBuffer

// Creates the fetcher for one kind of data, selected by kind
class ImageFetcherFactory(@JvmField val kind: Int) : DecoderFactory {

    /**
     * Each branch passes its own fixed number as the last fetcher argument, so one fetcher class
     * serves several sources.
     */
    override fun create(data: Any, options: Options, imageLoader: ImageLoader2): Decoder2? {
        when (kind) {
            0 -> {
                val uri = data as Uri2
                // value unused
                val configs = BitmapConfigs.configs
                return if (uri.scheme == "file" && UriUtils.pathSegments(uri).firstOrNull() == "android_asset") {
                    UriFetcher(uri, options, 0)
                } else {
                    null
                }
            }
            // The Bitmap, byte array, ByteBuffer and Drawable kinds wrap the value without any
            // check.
            1 -> {
                val bitmap = data as Bitmap
                return ValueFetcher(bitmap, options, 0)
            }
            2 -> {
                val bytes = data as ByteArray
                return ValueFetcher(bytes, options, 1)
            }
            3 -> {
                val byteBuffer = data as ByteBuffer
                return ValueFetcher(byteBuffer, options, 2)
            }
            4 -> {
                val uri = data as Uri2
                return if (uri.scheme == "content") ContentUriFetcher(uri, options) else null
            }
            5 -> {
                val uri = data as Uri2
                return if (uri.scheme == "data") UriFetcher(uri, options, 1) else null
            }
            6 -> {
                val drawable = data as Drawable
                return ValueFetcher(drawable, options, 3)
            }
            7 -> {
                val uri = data as Uri2
                val scheme = uri.scheme
                var fetcher: Decoder2? = null
                // A URI without a scheme is treated as a path, such as /sdcard/a.png. A URI with
                // no path yields null.
                if ((scheme == null || scheme == "file") && uri.path != null) {
                    // value unused
                    val configs = BitmapConfigs.configs
                    // Asset URIs are left to kind 0, so the two kinds never both accept the same
                    // URI.
                    if (uri.scheme != "file" || UriUtils.pathSegments(uri).firstOrNull() != "android_asset") {
                        fetcher = UriFetcher(uri, options, 2)
                    }
                }
                return fetcher
            }
            8 -> {
                val uri = data as Uri2
                return if (uri.scheme == "jar:file") UriFetcher(uri, options, 3) else null
            }
            else -> {
                // Any kind outside 0 to 8 lands here and expects an android.resource URI.
                val uri = data as Uri2
                return if (uri.scheme == "android.resource") UriFetcher(uri, options, 4) else null
            }
        }
    }
}
