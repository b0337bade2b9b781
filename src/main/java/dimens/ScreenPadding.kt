package dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import app.dimens.horizontalPadding

/**
 * The screen's margin, the app's side margin (app.dimens.horizontalPadding), for the cookie
 * information list and the empty states.
 */
@Composable
@ReadOnlyComposable
fun screenPadding(): Dp = horizontalPadding()
