package app.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.ThemeProvider
import coil3.compose.AsyncImage

/**
 * A badge of the comic filter's grid (used by the badges' content lambdas, ProfileImageContent and
 * app.profile.ProfileComposable): the label's picture, round or square, with a follow mark at its
 * corner when [showFollowIcon], and its name below; a tap runs [onClick]. A [placeholder] (no label
 * given) is a grey shape alone.
 */
@Composable
fun BadgeContent(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    provider: ThemeProvider,
    textStyle: TextStyle,
    round: Boolean,
    showFollowIcon: Boolean,
    placeholder: Boolean,
) {
    val label = provider.get()
    val shape = if (round) CircleShape else RectangleShape
    val clickable = if (onClick != null && !placeholder) Modifier.clickable(onClick = onClick) else Modifier
    Column(modifier.then(clickable).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.fillMaxWidth().aspectRatio(1f)) {
            Box(Modifier.fillMaxSize().clip(shape).background(Color.LightGray)) {
                if (!placeholder) AsyncImage(label?.image?.imageUrl, label?.image?.contentDescription, Modifier.fillMaxSize())
            }
            if (showFollowIcon && !placeholder) {
                Box(Modifier.align(Alignment.BottomEnd).size(24.dp).clip(CircleShape).background(Color(0xFF1E88E5)).testTag("following_icon"))
            }
        }
        if (!placeholder) Text(label?.name.orEmpty(), Modifier.padding(top = 8.dp), style = textStyle)
    }
}

/**
 * BadgeList's badge (used by BadgeListContent): the drawable [icon] BadgeList picked, with the
 * label's name below; a tap runs [onClick]. A [placeholder] is a grey shape alone.
 */
@Composable
fun BadgeIconContent(modifier: Modifier, onClick: (() -> Unit)?, provider: ThemeProvider, icon: Int, textStyle: TextStyle, placeholder: Boolean) {
    val clickable = if (onClick != null && !placeholder) Modifier.clickable(onClick = onClick) else Modifier
    Column(modifier.then(clickable).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (placeholder) Box(Modifier.fillMaxWidth().aspectRatio(1f).background(Color.LightGray))
        else {
            Image(painterResource(icon), null, Modifier.fillMaxWidth().aspectRatio(1f))
            Text(provider.get()?.name.orEmpty(), Modifier.padding(top = 8.dp), style = textStyle)
        }
    }
}

/**
 * The follow mark at a picture's corner (used by ProfileImageContent.kt): BadgeContent's blue dot.
 */
@Composable
fun FollowingBadge() {
    Box(Modifier.size(24.dp).clip(CircleShape).background(Color(0xFF1E88E5)))
}
