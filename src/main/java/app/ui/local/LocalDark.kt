package app.ui.local

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the content is drawn dark (used by CloseButton's read): light unless provided. */
val LocalDark = staticCompositionLocalOf { false }
