package search

import android.content.Context
import android.graphics.Bitmap
import app.privovan.result.Failure
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import coil3.BitmapImage
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The image and resource loading use case the component's id 27 builds (the profile repository, the
 * puzzle view models and the club resources worker hold it). Its loads (personalized
 * ImageLoadCoroutine, the view models' fetchResources) wait in src/pending with their callers.
 */
class SearchHistory(
    val context: Context,
    val resourceProvider: ApplicationContextModule,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Loads the image at [url] as a bitmap through the app's image loader (the push notification's
     * picture); a failed load, or an image that is no bitmap, gives an offline failure.
     */
    suspend fun download(url: String): Result<Bitmap> = withContext(dispatcher) {
        val result = SingletonImageLoader.get(context).execute(ImageRequest.Builder(context).data(url).build())
        val bitmap = ((result as? SuccessResult)?.image as? BitmapImage)?.bitmap
        if (bitmap != null) Success(bitmap) else Failure(OfflineErrorType(null))
    }
}
