package app.sso.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/*
 * CarouselItem reads the dividers' colour from LocalSsoColors, whose default ItemFactory(0) builds
 * SsoColors(DividerColor, AccentColor).
 */

/** The SDK dialogs' list colours: the lines between the accounts, and the accent. */
data class SsoColors(val dividerColor: Color, val accentColor: Color)

/** The lines between the listed accounts. */
val DividerColor = Color(0xFFE0E0E0)

/** The accent of the dialogs' lists. */
val AccentColor = Color(0xFF1A73E8)

/** The dialogs' list colours; by default ItemFactory's. */
@Suppress("UNCHECKED_CAST")
val LocalSsoColors = staticCompositionLocalOf(ItemFactory.DefaultColors as () -> SsoColors)
