/*
 * Renders a bell toggle through StarButton, choosing the icon and a translated description from
 * the checked flag and passing the click callback and modifier through unchanged.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.series.ui.StarButton
import config.ConfigValue
import design.IconStyle
import design.TextKey
import nl.garnolin.mcdpg.amalia.common.compose.R

@Composable
fun NotificationBell(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The description and the icon both switch on checked, so what is announced matches the bell
    // shown.
    val contentDescription = translatedString(if (checked) TextKey.BELL_CHECKED else TextKey.BELL_UNCHECKED)
    StarButton(
        selected = checked,
        icon = if (checked) R.drawable.mcdpg_ic_bell_checked else R.drawable.mcdpg_ic_bell_outline,
        contentDescription = contentDescription,
        style = IconStyle.NOTIFICATION,
        onClick = onClick,
        modifier = modifier
    )
}

fun defaultConfigValue(): ConfigValue = ConfigValue.DEFAULT
