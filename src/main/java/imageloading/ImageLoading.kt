package imageloading

import android.content.Context
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.widget.ImageView
import com.pellatix.temptationsdk.viewEngine.model.ImageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Loads the image at the content's URL and shows it; its density ("2x") tells how many pixels a
 * dp holds. An image that can't be loaded leaves the view as it is.
 */
suspend fun loadImage(context: Context, imageContent: ImageContent, imageView: ImageView) {
    val bitmap = withContext(Dispatchers.IO) {
        runCatching { URL(imageContent.url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
    } ?: return
    imageContent.density?.removeSuffix("x")?.toFloatOrNull()?.let {
        bitmap.density = (DisplayMetrics.DENSITY_DEFAULT * it).toInt()
    }
    imageView.setImageBitmap(bitmap)
}
