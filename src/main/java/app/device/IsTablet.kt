package app.device

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.booleanResource

/**
 * Used by its caller (AppearanceItemRenderer, whose rows
 * take wider padding on a tablet): the style's isTablet flag, as the screens read it.
 */
@Composable
fun isTablet(): Boolean = booleanResource(nl.garnolin.donaldduck.style.R.bool.isTablet)
