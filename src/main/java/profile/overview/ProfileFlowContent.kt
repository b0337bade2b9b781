/*
 * Draws each entry of a profile list as a cell: a profile becomes a tappable avatar thumbnail, and
 * the add entry becomes a labelled add button. Every cell is capped at the given width and passed
 * through itemIndex with its position in the list. Taps on either kind go back through the same
 * onProfileAction callback, which receives the tapped entry.
 */
package profile.overview

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import bp.AnswerClickListener
import app.ui.ThumbnailContent
import gw.AvatarImage
import app.theme4.AvatarThumbnailContent
import app.theme4.PlaceholderThumbnailContent
import kw.AvatarContent
import mi0.itemIndex
import nl.garnolin.donaldduck.style.R
import app.profile4.AddButton
import app.profile4.Thumbnail

class ProfileFlowContent(
    val profiles: List<ProfileListItem>,
    val editing: Boolean,
    val spacing: Dp,
    val onProfileAction: (ProfileListItem) -> Unit,
    val hideAction: Boolean,
    val index: Int
) : AnswerClickListener {
    @Composable
    override operator fun invoke(content: Any) {
        profiles.forEachIndexed { index: Int, profile: ProfileListItem ->
            when (profile) {
                is ProfileViewItem -> {
                    val name = profile.name
                    val avatarUrl = profile.avatarUrl
                    // While editing, screen readers hear the name inside the edit-profile label
                    // rather than the bare name.
                    val contentDescription = if (editing) {
                        stringResource(R.string.profile_edit_accessibility_label, name)
                    } else {
                        name
                    }
                    val avatar = AvatarContent(AvatarImage(12, avatarUrl, contentDescription), name)
                    val thumbnailContent: ThumbnailContent =
                        AvatarThumbnailContent(avatar).takeUnless { hideAction } ?: PlaceholderThumbnailContent()
                    val modifier = Modifier.widthIn(max = spacing).itemIndex(index)
                    // The lambda is keyed on the callback and the profile, so it is kept across
                    // recompositions and rebuilt only when either of them changes.
                    val onClick = remember(onProfileAction, profile) {
                        {
                            onProfileAction(profile)
                        }
                    }
                    Thumbnail(onClick, editing, true, modifier, thumbnailContent)
                }
                is AddProfileItem -> {
                    // This label comes from the presentation package's R, not from the style R
                    // imported above.
                    val label = stringResource(nl.garnolin.donaldduck.presentation.R.string.add_profile)
                    val modifier = Modifier.widthIn(max = spacing).itemIndex(index)
                    val onClick = remember(onProfileAction, profile) {
                        {
                            onProfileAction(profile)
                        }
                    }
                    AddButton(label, onClick, modifier)
                }
            }
        }
    }
}
