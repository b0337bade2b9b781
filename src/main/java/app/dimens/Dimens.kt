package app.dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import screens.Screens

/**
 * Used by its caller (the toolbar): the screen's side
 * margin, 32 dp on a tablet and 16 dp on a phone, as the screens' own margins are.
 */
@Composable
@ReadOnlyComposable
fun horizontalPadding(): Dp = if (Screens.isTablet()) 32.dp else 16.dp
