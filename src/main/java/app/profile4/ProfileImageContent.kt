/*
 * Shows one profile as a circular remote avatar with an optional name caption, and can lay an
 * overlay on the avatar depending on visible and editable. Data comes from the Resource<Profile>.
 * Its avatar feeds both the image and the accessible description, and its name feeds the caption.
 * Both are null while the resource holds no data. The Column is the click and accessibility
 * target, and its children are marked hiddenFromAccessibility.
 */
package app.profile4

import accessibility.accessibleElement
import accessibility.hiddenFromAccessibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import data.Resource
import image.RemoteImage
import interaction.clickableItem
import nl.garnolin.donaldduck.style.R
import profile.Profile
import result.Loading
import result.Success
import shape.ShapeType
import text.AppText
import theme.appColors
import theme.isTablet
import typography.microTextStyle

@Composable
internal fun ProfileImageContent(
    modifier: Modifier,
    onClick: () -> Unit,
    image: Resource<Profile>,
    showCaption: Boolean,
    placeholder: Painter,
    editable: Boolean,
    visible: Boolean,
) {
    Column(
        modifier = modifier
            .clickableItem(onClick = onClick)
            .testTag("profile_image")
            .accessibleElement(contentDescription = image.data?.avatar?.description),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .widthIn(max = if (isTablet()) 192.dp else 156.dp),
        ) {
            val avatar = image.data?.avatar
            RemoteImage(
                shape = ShapeType.CIRCLE,
                modifier = Modifier.hiddenFromAccessibility(),
                // Without an avatar the image keeps showing its loading state
                image = if (avatar != null) Success(avatar) else Loading(),
                fallbackPainter = placeholder,
            )
            // Box draws its children in call order, so whichever branch runs below sits on top of
            // the remote avatar. With visible false nothing is added and only the avatar shows.
            if (visible) {
                if (editable) {
                    // In edit mode an ic_edit icon fills the whole square on a filled
                    // avatar-coloured circle. It is clipped and bordered like the AddButton circle
                    // and drawn over the avatar beneath it.
                    Image(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = appColors().avatar.background,
                                shape = CircleShape,
                            )
                            .clip(CircleShape)
                            .border(
                                width = 1.dp,
                                color = appColors().avatar.border,
                                shape = CircleShape,
                            )
                            .hiddenFromAccessibility(),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(appColors().avatar.icon),
                    )
                } else {
                    // When visible but not editable, an empty Spacer a quarter of the box width is
                    // placed in the bottom-end corner. For example, a 156dp box gives maxWidth / 4
                    // = 39dp. The Spacer draws nothing, so the avatar stays fully visible.
                    BoxWithConstraints(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomEnd,
                    ) {
                        Spacer(
                            modifier = Modifier.size(
                                size = maxWidth / 4,
                            ),
                        )
                    }
                }
            }
        }
        // Without data the name is null, and AppText receives null as its text.
        if (showCaption) {
            AppText(
                modifier = Modifier
                    .padding(top = if (isTablet()) 16.dp else 8.dp)
                    .hiddenFromAccessibility(),
                text = image.data?.name,
                style = microTextStyle(),
            )
        }
    }
}
