/*
 * Shows a zoomable remote image that fills the screen, with tappable points drawn over it. The
 * layout size comes from onGloballyPositioned and the image size from the first successful load;
 * each change is stored in ZoomableImageState and then followed by state.update(). Points are
 * composed only once both sizes and a nonzero scale exist, and each point gets the state's scale
 * and offsets plus its own selection flag.
 */
package app.image

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

import coroutines.CoroutineHost

import app.util3.PressFeedback

import ui.BackgroundSurface

import zoom.ZoomImage
import zoom.ZoomableImageState

import zoomstate.ZoomSettings

@Composable
internal fun ScreenContent(
    state: ZoomableImageState,
    onPointTap: (String) -> Unit,
    scope: CoroutineHost,
    url: String,
    contentScale: ContentScale,
    placeholder: Painter,
    onError: () -> Unit,
    fallbackPainter: Painter,
    points: List<ZoomablePoint>,
    selection: State<Map<String, Boolean>>,
) {
    BackgroundSurface(color = Color.Transparent) {
        // Null zoom settings fall back to a default ZoomSettings(). The three callbacks pass a
        // position to handleTap along with onPointTap, and to zoomAt along with scope; the last
        // one ignores its argument and calls select(null, false).
        Box(
            modifier =
                net.engawapg.lib.zoomable.a_2.a(
                    Modifier
                        .fillMaxSize()
                        .onGloballyPositioned { coordinates ->
                            val size = coordinates.size
                            // Checking the size first keeps update() from running on layout passes
                            // where the size did not change.
                            if (state.layoutSize != size) {
                                state.layoutSize = size
                                state.update()
                            }
                        },
                    state.zoomSettings.value ?: ZoomSettings(),
                    { position -> state.handleTap(position, onPointTap) },
                    { position -> state.zoomAt(position, scope) },
                    { _ -> state.select(null, false) },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // This uses the same portrait ratio as rectangle thumbnails.
            ZoomImage(
                url = url,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
                placeholder = placeholder,
                onSuccess = { value ->
                    val size = value.painter.intrinsicSize
                    if (state.imageSize == IntSize.Zero) {
                        // Only the first load with a nonzero size is recorded. Sizes are
                        // truncated, so 1000.7 becomes 1000, and a NaN size becomes 0, which
                        // leaves imageSize at Zero.
                        state.imageSize = IntSize(size.width.toInt(), size.height.toInt())
                        state.update()
                    }
                },
                onError = { onError() },
                aspectRatio = 0.6944444f,
                error = fallbackPainter,
            )

            // Points can only be placed once both sizes and the scale are known.
            if (state.imageSize != IntSize.Zero &&
                state.layoutSize != IntSize.Zero &&
                state.scale != 0f
            ) {
                for (point in points) {
                    // Keys missing from the selection map count as unselected.
                    val selected = selection.value[point.key] ?: false

                    PressFeedback(
                        point = point,
                        imageSize = state.imageSize,
                        scale = state.scale,
                        offsetX = state.offsetX,
                        offsetY = state.offsetY,
                        selected = selected,
                        onSelect = { key -> state.select(key, true) },
                    )
                }
            }
        }
    }
}
