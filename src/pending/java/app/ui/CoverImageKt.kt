/*
 * Draws a cover image from a URL as stacked layers that CoverMeasurePolicy measures. A remembered
 * request resizes the image with CoverSizeTransformation. Its listener drives shared state: alpha
 * keeps the loaded layer hidden until success, and an error starts the placeholder's fallback in
 * the composable's coroutine scope. The file also lists an Issue's page media URLs.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ErrorResult
import app.media.ImageRequest
import coil.request.SuccessResult
import cover.CoverMeasurePolicy
import cover.CoverSizeTransformation
import issue.Issue
import kotlinx.coroutines.launch
import placeholder.PlaceholderState

@Composable
fun CoverImage(
    imageUrl: String,
    modifier: Modifier,
    border: Color?,
    imageWidth: Float,
    imageHeight: Float,
    placeholderContent: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Remembered, so the placeholder state survives recomposition. Its painter value becomes the
    // second layer.
    val placeholder = remember { PlaceholderState() }
    // Starts at 0, so the loaded cover stays invisible until onSuccess sets it to 1.
    val alpha = remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    // The request is keyed on imageUrl, imageWidth and imageHeight. A change to any of them builds
    // a new CoverSizeTransformation.
    val imageRequest = remember(imageUrl, imageWidth, imageHeight) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .transformations(CoverSizeTransformation(context, imageWidth, imageHeight))
            .listener(object : ImageRequest.Listener {
                // Each new load resets alpha to 0, which hides the previous image while the next
                // one loads.
                override fun onStart(request: ImageRequest) {
                    alpha.floatValue = 0f
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    alpha.floatValue = 1f
                }

                // The fallback runs as a coroutine in the remembered scope, which Compose cancels
                // when this composable leaves the composition.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    scope.launch { placeholder.showFallback(context) }
                }
            })
            .build()
    }
    // Loads the remembered request through the image loader taken from the current context.
    val painter = rememberAsyncImagePainter(
        model = imageRequest,
        imageLoader = LocalContext.current.imageLoader,
    )
    // Keyed on imageUrl, this runs on entry into the composition and again whenever imageUrl
    // changes.
    LaunchedEffect(imageUrl) {
        prepareCover(context, imageUrl)
    }

    // Layers from back to front: placeholders, the loaded cover, an optional tint and the caller's content.
    Layout(
        content = {
            CoverLayer(coverPlaceholderPainter())
            CoverLayer(placeholder.painter.value)
            CoverLayer(painter, Modifier.alpha(alpha.floatValue))
            if (border != null) {
                // The tint fills the whole layout slot above the cover layers.
                Box(Modifier.fillMaxSize().background(border))
            }
            placeholderContent()
        },
        modifier = modifier,
        measurePolicy = CoverMeasurePolicy,
    )
}

@Composable
fun CoverLayer(painter: Painter?, modifier: Modifier = Modifier) {
    // A null painter adds no child, so the layout measures one child fewer.
    if (painter != null) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.fillMaxSize().clipToBounds().coverStyle(),
            contentScale = ContentScale.None,
        )
    }
}

/**
 * One URL per page, in page order.
 */
val Issue.pageUrls: List<String> get() = pages.map { page -> page.media.url }
