package net.pellatix.pipoidcsdk.chrometabs

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** Gives the status bar back the system's default appearance (light icons in dark mode) as the login screen ends. */
@Composable
internal fun SwitchToDefaultStatusBarTheme() {
    val view = LocalView.current
    val dark = isSystemInDarkTheme()
    SideEffect {
        WindowCompat.getInsetsController((view.context as Activity).window, view).isAppearanceLightStatusBars = !dark
    }
}
