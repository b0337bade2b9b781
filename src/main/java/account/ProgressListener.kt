package account

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

/**
 * What ProfileBuilder.build, its one maker, hands: the builder's display fields in that order (a
 * media description, as androidx.media's MediaDescriptionCompat holds one). No file reads one.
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
