/*
 * Builds suspend lambdas bound to a SearchHistory. One lambda forwards a string to its save
 * method; the other loads an image through the app-wide Coil loader, using the history's context.
 * Nothing runs until a returned lambda is invoked.
 */
package personalized

import android.graphics.drawable.BitmapDrawable
import app.privovan.result.OfflineErrorType
import app.privovan.result.Success
import coil3.SingletonImageLoader
import coil3.asDrawable
import app.media.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import search.SearchHistory

/**
 * Saves the given input through [source].
 */
fun saveAction(source: SearchHistory): suspend (String) -> Any? = { input ->
    source.save(input)
}

/**
 * Loads [data] as a bitmap, failing when the image can't be loaded or isn't a bitmap.
 */
fun loadImageAction(
    source: SearchHistory,
    data: Any?
): suspend CoroutineScope.() -> Result<Success> = {
    val context = source.context
    val loader = SingletonImageLoader.get(context)

    val request = ImageRequest.Builder(context)
        .data(data)
        .build()
    when (val result = loader.execute(request)) {
        is SuccessResult -> {
            val resource = result.image.asDrawable(context.resources)
            // Only bitmap-backed results succeed; any other drawable type fails the same way as a
            // failed load.
            val bitmap = (resource as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                Result.success(Success(bitmap))
            } else {
                Result.failure(OfflineErrorType(null))
            }
        }

        else -> {
            // Any result other than success, a load error included, becomes an OfflineErrorType
            // failure with a null argument.
            Result.failure(OfflineErrorType(null))
        }
    }
}
