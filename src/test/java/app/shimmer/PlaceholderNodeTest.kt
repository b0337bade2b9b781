package app.shimmer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import java.time.Duration
import nl.garnolin.donaldduck.compose.placeholder.PlaceholderElement
import nl.garnolin.donaldduck.run.composeRoot
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** A placeholder that has just attached is still drawn: it fades out over its fade-out spec, from full. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaceholderNodeTest {
    @Test fun thePlaceholderFadesOutFromFullyShown() {
        // The shimmer never ends: a frame comes only as the looper's clock is moved on, so that idling ends.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        val slow = tween<Float>(10_000, easing = LinearEasing)
        val noHighlight = ShimmerBrush(Color.Transparent.value.toLong(), infiniteRepeatable(tween(1_000)))
        activity.setContent { Box(Modifier.size(40.dp).then(PlaceholderElement(Color.Red, RectangleShape, noHighlight, slow, slow))) }
        // Frame by frame, half a second.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        val view = composeRoot(activity.window.decorView)!!.view
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        // Half a second into a ten-second fade, the placeholder is still almost opaque red.
        val pixel = picture.getPixel(10, 10)
        assertTrue(Integer.toHexString(pixel), android.graphics.Color.alpha(pixel) > 200 && android.graphics.Color.red(pixel) > 200)
        // The endless shimmer ends with its screen, so no later test runs its frames.
        screen.pause().stop().destroy()
    }
}
