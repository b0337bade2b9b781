/*
 * Builds the player area and a locale helper. PlayerContent keeps one FrameLayout, gives it to
 * videoOwnerState for the current queueId, and shows it only for a portrait miniplayer with a
 * low-quality image. In all other cases it shows square artwork via TitleWithBadge, with a spinner
 * on top for premium content while the image is low quality. currentLocale reads the locale list
 * suited to the API level.
 */
package app.util3

import account.VideoOwnerState
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.LocaleListCompat
import coil.compose.AsyncImage
import app.ui.image.placeholderPainter as errorPainter
import app.video.VideoInfo
import player.VideoInfoEmpty
import app.video.VideoInfoWithRatio
import kotlin.math.roundToInt

@Suppress("LongParameterList")
@Composable
fun PlayerContent(
    isLowQualityImage: Boolean,
    image: String,
    queueId: String,
    isPortraitInMiniPlayer: Boolean,
    isLivestream: Boolean,
    isPremium: Boolean,
    videoInfo: VideoInfo,
    videoOwnerState: VideoOwnerState,
) {
    val context = LocalContext.current
    // Remembered so recomposition reuses the view already passed to videoOwnerState instead of
    // creating a new one that was never attached.
    val frameLayout = remember { FrameLayout(context) }
    // Keyed on queueId, so it runs on first composition and again each time the queue changes,
    // attaching the same frameLayout to the new queue.
    LaunchedEffect(queueId) {
        videoOwnerState.attach(queueId, frameLayout)
    }
    Box(Modifier.fillMaxSize()) {
        when (videoInfo) {
            // With no video info there is no ratio to size a video box, so the artwork is shown.
            VideoInfoEmpty -> TitleWithBadge(image, isLivestream)
            is VideoInfoWithRatio -> {
                if (isPortraitInMiniPlayer && isLowQualityImage) {
                    val ratio = videoInfo.aspectRatio
                    Box(
                        Modifier
                            .padding(horizontal = 10.dp)
                            // Sizes the content to the given width-to-height ratio.
                            .layout { measurable, constraints ->
                                val width = constraints.maxWidth
                                // Height follows the aspect ratio: maxWidth 300 with ratio 1.5
                                // gives 200. The child is then measured at exactly that size.
                                val height = (width / ratio).roundToInt()
                                val placeable = measurable.measure(Constraints.fixed(width, height))
                                layout(width, height) { placeable.place(0, 0) }
                            }
                    ) {
                        // The factory hands back the remembered view instead of building one, so
                        // the view attached to videoOwnerState is the one placed on screen.
                        AndroidView(factory = { frameLayout }, modifier = Modifier.fillMaxSize())
                    }
                } else {
                    TitleWithBadge(image, isLivestream)
                }
            }
        }
        if (isPremium && isLowQualityImage) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(50.dp),
                color = Color.White,
                strokeWidth = 6.dp,
            )
        }
    }
}

fun currentLocale(configuration: Configuration): LocaleListCompat {
    // Configuration.locales and LocaleList exist from API 24 (N). Older versions only have the
    // single locale field, which is wrapped as a one-item list.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val rawLocales: LocaleList = configuration.locales
        return LocaleListCompat.wrap(rawLocales)
    } else {
        return LocaleListCompat.create(configuration.locale)
    }
}

@Suppress("LongMethod")
@NonRestartableComposable
@Composable
fun TitleWithBadge(playerImageUrl: String, isLivestream: Boolean) {
    Box(
        Modifier
            // Sizes the content to a width-to-height ratio of 1.
            .layout { measurable, constraints ->
                val width = constraints.maxWidth
                // Dividing by 1f keeps the box square: a width of 300 gives a height of 300.
                val height = (width / 1f).roundToInt()
                val placeable = measurable.measure(Constraints.fixed(width, height))
                layout(width, height) { placeable.place(0, 0) }
            }
            .clip(RoundedCornerShape(10))
    ) {
        AsyncImage(
            model = playerImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            error = errorPainter(1),
            contentScale = ContentScale.Crop,
        )
        // Only livestreams get the PremiumPlaceholder badge, aligned at the bottom centre of the
        // square.
        if (isLivestream) {
            PremiumPlaceholder(Modifier.align(Alignment.BottomCenter))
        }
    }
}
