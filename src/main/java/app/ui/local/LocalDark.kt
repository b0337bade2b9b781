package app.ui.local

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the content is drawn dark (held nowhere in the first commit; written from CloseButton's read): light unless provided. */
val LocalDark = staticCompositionLocalOf { false }
