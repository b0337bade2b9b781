package app.compose.components.takeovers

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Used by its one caller, app.profile.ProfileScreen: a call
 * to action, its label with an icon after it; a feature's takes the filled look, others the
 * muted one.
 */
@Composable
fun StyledTakeover(
    ctaLabel: String,
    @DrawableRes iconRes: Int,
    onCtaClick: () -> Unit,
    isFeatureStyle: Boolean,
) {
    Button(
        onClick = onCtaClick,
        colors = if (isFeatureStyle) ButtonDefaults.buttonColors() else ButtonDefaults.filledTonalButtonColors(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(ctaLabel)
            Spacer(Modifier.width(8.dp))
            Icon(painterResource(iconRes), contentDescription = null)
        }
    }
}
