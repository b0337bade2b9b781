package account

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

/**
 * Held nowhere in the first commit; written from ProfileBuilder.build, its one maker: the
 * builder's display fields in the order that line hands them (a media description, as
 * androidx.media's MediaDescriptionCompat holds one). No file reads one.
 */
class ProgressListener(
    val tag: String?,
    val description: CharSequence?,
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val image: Bitmap?,
    val iconUri: Uri?,
    val extras: Bundle?,
    val bannerUri: Uri?,
)
