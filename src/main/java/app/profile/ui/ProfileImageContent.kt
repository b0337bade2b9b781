/*
 * Shows a profile as a circular avatar with the profile name below it, in a horizontally centered
 * column. As in the header variant, the selected flag chooses the interaction modifier chained
 * after the caller's one. Selected means no click handler plus selected styling. Unselected means
 * onAction is passed directly, with a "profile_image" test tag and the avatar's name, not the user
 * name, as the click label. A following badge can overlay the avatar's bottom-end corner, and the
 * user provider is read separately for each of label, avatar and name.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import javax.inject.Provider
import app.theme4.AvatarProvider
import app.theme4.EmptyProvider
import ih.pressable
import kw.UserProfile
import mi0.withClickLabel
import mi0.withContentGroup
import mi0.withSelectedStyle
import mi0.withStateLabel
import nl.garnolin.donaldduck.style.R
import app.image.AvatarImage
import theme.isLargeScreen
import y9.ProfileNameText
import app.shape.ImageShape

@Composable
internal fun ProfileImageContent(
        modifier: Modifier,
        onAction: () -> Unit,
        userProvider: Provider<UserProfile?>,
        textStyle: TextStyle,
        showFollowIcon: Boolean,
        selected: Boolean
) {
    val stateModifier = if (selected) {
        Modifier.pressable(null, null).withSelectedStyle().withStateLabel(null)
    } else {
        // onAction goes in unwrapped. A caller passing a new lambda on each recomposition
        // therefore hands pressable a new handler each time.
        Modifier.pressable(null, onAction)
                .testTag("profile_image")
                .withClickLabel(false, userProvider.get()?.avatar?.name)
    }

    Column(
            modifier = modifier.then(stateModifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image and badge share this square box, capped at 192 dp tall on large screens or 156
        // dp otherwise.
        Box(modifier = Modifier.aspectRatio(1f).heightIn(max = if (isLargeScreen()) 192.dp else 156.dp)) {
            AvatarImage(
                    ImageShape.CIRCLE,
                    Modifier.withContentGroup(),
                    userProvider.get()?.avatar?.let { AvatarProvider(it) } ?: EmptyProvider(),
                    placeholder = painterResource(R.drawable.thumbnail_fallback_image)
            )

            // The badge needs both showFollowIcon and an unselected state. Selecting the profile
            // hides it even when showFollowIcon is true.
            if (showFollowIcon && !selected) {
                Box(
                        modifier = Modifier.fillMaxSize().testTag("following_icon"),
                        contentAlignment = Alignment.BottomEnd
                ) {
                    FollowingBadge()
                }
            }
        }

        ProfileNameText(
                textStyle,
                Modifier.padding(top = if (isLargeScreen()) 16.dp else 8.dp).withContentGroup(),
                userProvider.get()?.name,
                selected
        )
    }
}
