package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.icons.ButtonIcon

/** A button's icon from a drawable (used by the buttons' calls). */
@Composable
fun buttonIcon(@DrawableRes icon: Int, tint: Color): ButtonIcon = ButtonIcon(painterResource(icon), tint)
