package app.state

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's colour scheme, read as `AppColors.current` (primary, outline, onPrimary). Used by its
 * reader, app.compose.PromptDialog.
 */
val AppColors = staticCompositionLocalOf<ColorScheme> { lightColorScheme() }
