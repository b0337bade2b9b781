package app.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** Used by the comic overview's dropdowns: the icon [icon] drawn in [tint]. */
@Composable
fun rememberTintedIcon(@DrawableRes icon: Int, tint: Color): @Composable () -> Unit = { Icon(painterResource(icon), null, tint = tint) }
