/*
 * Serves two roles by kind: kind 0 takes a fragment result and hands the picked avatar to the
 * fragment's view model, and every other kind draws ProfileDetailScreen with that view model or
 * skips it.
 */
package app.compose.screens

import android.os.Bundle
import avatar.AvatarOption as SelectedAvatar
import androidx.core.os.BundleCompat
import androidx.compose.runtime.Composer
import nl.garnolin.donaldduck.presentation.profile.detail.ProfileDetailFragment
import app.compose.screens.ProfileDetailScreenKt.ProfileDetailScreen

// Kind 0 handles the avatar picker result, any other kind renders the profile detail screen.
class ProfileDetailCallbacks(
    private val fragment: ProfileDetailFragment,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val requestKey = first as String
                val bundle = second as Bundle
                // Results under any other request key are ignored; the avatar is read from the
                // AVATAR entry of the bundle as SelectedAvatar.
                if (requestKey == "AVATAR_REQ_KEY") {
                    fragment.viewModel.onAvatarSelected(BundleCompat.getParcelable(bundle, "AVATAR", SelectedAvatar::class.java))
                }
                return Unit
            }
            else -> {
                val composer = first as Composer
                val changed = second as Int
                // The screen is skipped only when the low two bits of changed equal 2 and the
                // composer is skipping; changed = 2 while skipping skips, while changed = 3 always
                // composes.
                if ((changed and 3) != 2 || !composer.skipping) {
                    ProfileDetailScreen(fragment.viewModel, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
