package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.donaldduck.R

/**
 * Used by TitleWithBadge, which lays it at the bottom of a livestream's cover: the live badge.
 */
@Composable
fun PremiumPlaceholder(modifier: Modifier) {
    Text(
        text = stringResource(R.string.video_live_badge),
        modifier = modifier.background(Color.Red).padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 12.sp,
    )
}
