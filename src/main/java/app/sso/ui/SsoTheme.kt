package app.sso.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The SDK dialogs' own style beyond the Material colours: the colour of their header's underline. */
internal class SsoStyle(val lineColor: Color)

internal val LocalStyle = staticCompositionLocalOf { SsoStyle(Color.LightGray) }

/** The SDK dialogs' theme: black on white, or white on near-black when [darkTheme]. */
@Composable
internal fun SsoTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val colors = if (darkTheme) {
        darkColors(primary = Color.White, background = Color(0xFF121212), surface = Color(0xFF121212), onSurface = Color.White)
    } else {
        lightColors(primary = Color.Black, background = Color.White, surface = Color.White, onSurface = Color.Black)
    }
    CompositionLocalProvider(LocalStyle provides SsoStyle(if (darkTheme) Color.DarkGray else Color.LightGray)) {
        MaterialTheme(colors = colors, content = content)
    }
}
