/*
 * Lays out a profile header as a horizontally centered column: a square image, then the profile
 * name. The selected flag picks an interaction modifier, which is chained after the caller's
 * modifier. When selected, no click handler is passed and selected styling plus a null state label
 * are added. Otherwise onAction is wired as the click and the profile name becomes the click
 * label. The user provider is read separately for the label, image and name, so each read gets
 * whatever it returns at that moment.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import javax.inject.Provider
import ih.pressable
import kw.UserProfile
import mi0.withClickLabel
import mi0.withContentGroup
import mi0.withSelectedStyle
import mi0.withStateLabel
import app.image.ProfileImage
import theme.isLargeScreen
import y9.ProfileNameText

@Composable
internal fun ProfileHeaderContent(
        modifier: Modifier,
        onAction: () -> Unit,
        userProvider: Provider<UserProfile?>,
        placeholderRes: Int,
        textStyle: TextStyle,
        selected: Boolean
) {
    val stateModifier = if (selected) {
        Modifier.pressable(null, null).withSelectedStyle().withStateLabel(null)
    } else {
        // remember keyed on onAction keeps the same wrapper lambda across recompositions until
        // onAction changes, so pressable receives a stable handler.
        val onClick = remember(onAction) { { onAction() } }
        Modifier.pressable(null, onClick).withClickLabel(false, userProvider.get()?.name)
    }

    Column(
            modifier = modifier.then(stateModifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without an avatar image the placeholder resource itself is shown.
        ProfileImage(
                model = userProvider.get()?.avatar?.image ?: placeholderRes,
                modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .heightIn(max = if (isLargeScreen()) 192.dp else 156.dp),
                isSelected = selected,
                placeholder = painterResource(placeholderRes),
                error = painterResource(placeholderRes)
        )

        // The top gap is 16 dp on large screens and 8 dp otherwise, matching the image's 192 or
        // 156 dp height cap.
        ProfileNameText(
                textStyle,
                Modifier.padding(top = if (isLargeScreen()) 16.dp else 8.dp).withContentGroup(),
                userProvider.get()?.name,
                selected
        )
    }
}
