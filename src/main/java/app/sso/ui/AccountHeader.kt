/*
 * Builds the popup's header row: the optional caller logo at the start, a weighted spacer, then
 * the account header logo and the close icon, whose tap calls onClose. Light or dark drawables are
 * picked from MaterialTheme.colors.isLight. The underline is drawn by a DrawBehindInset that is
 * kept across recompositions.
 */
package app.sso.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import net.pellatix.pipoidcsdk.R

/**
 * Header row with an optional logo, the account logo and a close button,
 * underlined by a line in the style's line color.
 */
@Composable
internal fun AccountHeader(logo: Int?, onClose: () -> Unit) {
    val localStyle = LocalStyle.current
    val lineColor = localStyle.lineColor
    val headerLogo = if (MaterialTheme.colors.isLight) {
        R.drawable.dpg_media_account_header_logo_light
    } else {
        R.drawable.dpg_media_account_header_logo_dark
    }
    val closeIcon = if (MaterialTheme.colors.isLight) {
        R.drawable.button_close_light
    } else {
        R.drawable.button_close_dark
    }
    val inset = 10.dp
    // Bottom padding equals inset, so the 40dp-tall content area gets its line at 40dp + 10dp =
    // 50dp, on the row's outer bottom edge. remember rebuilds the drawer only when lineColor or
    // inset change.
    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = inset)
            .height(40.dp)
            .drawBehind(remember(lineColor, inset) { DrawBehindInset(lineColor, inset) }),
        verticalAlignment = Alignment.Bottom
    ) {
        // With a null logo the spacer fills the start, so only the account logo and the close icon
        // show, pushed to the end.
        if (logo != null) {
            Image(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier.height(35.dp)
            )
        }
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(headerLogo),
            contentDescription = null
        )
        val close = stringResource(R.string.close_dialog)
        // Alignment.Top overrides the row's bottom alignment, so the 16dp cross sits at the top
        // while the logos rest on the bottom.
        Icon(
            painter = painterResource(closeIcon),
            contentDescription = close,
            modifier = Modifier
                .align(Alignment.Top)
                .height(16.dp)
                .semantics(properties = TestTagSemantics.closeCrossTag)
                .clickable { onClose() },
            tint = MaterialTheme.colors.onSurface
        )
    }
}
