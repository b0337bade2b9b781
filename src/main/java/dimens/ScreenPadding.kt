package dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import app.dimens.horizontalPadding

/**
 * Held nowhere in the first commit; written from its callers (the cookie information list, the
 * empty states): the screen's margin, the app's side margin (app.dimens.horizontalPadding).
 */
@Composable
@ReadOnlyComposable
fun screenPadding(): Dp = horizontalPadding()
