/*
 * Shows a dimmed full-screen overlay with a centred white spinner, but only after half a second,
 * so brief loads never flash it; porterDuffModeOf maps integer blend codes to PorterDuff modes.
 */
package app.ui

import android.graphics.PorterDuff
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

@Composable
fun ShowLoadingIndicator() {
    val delayDuration = 0.5.seconds

    // Remembered, so recompositions keep the flag; leaving and re-entering the composition starts
    // it hidden again and waits anew.
    var isVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so the delay runs once per entry into composition; if the indicator leaves
    // composition first, the coroutine is cancelled and the overlay never shows.
    LaunchedEffect(Unit) {
        delay(delayDuration)
        isVisible = true
    }

    if (isVisible) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator(color = Color.White) }
    }
}

// A blend mode of 0 stands for no mode.
fun porterDuffModeOf(blendMode: Int): PorterDuff.Mode? {
    // Codes 1 to 17 each map to a mode, for example 13 gives MULTIPLY; any other code, negative or
    // above 17, falls through to null.
    if (blendMode != 0) {
        when (blendMode) {
            0 -> return PorterDuff.Mode.CLEAR
            1 -> return PorterDuff.Mode.SRC
            2 -> return PorterDuff.Mode.DST
            3 -> return PorterDuff.Mode.SRC_OVER
            4 -> return PorterDuff.Mode.DST_OVER
            5 -> return PorterDuff.Mode.SRC_IN
            6 -> return PorterDuff.Mode.DST_IN
            7 -> return PorterDuff.Mode.SRC_OUT
            8 -> return PorterDuff.Mode.DST_OUT
            9 -> return PorterDuff.Mode.SRC_ATOP
            10 -> return PorterDuff.Mode.DST_ATOP
            11 -> return PorterDuff.Mode.XOR
            12 -> return PorterDuff.Mode.ADD
            13 -> return PorterDuff.Mode.MULTIPLY
            14 -> return PorterDuff.Mode.SCREEN
            15 -> return PorterDuff.Mode.OVERLAY
            16 -> return PorterDuff.Mode.DARKEN
            17 -> return PorterDuff.Mode.LIGHTEN
            else -> {}
        }
    }
    return null
}
