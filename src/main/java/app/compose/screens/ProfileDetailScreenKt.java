package app.compose.screens;

import androidx.compose.runtime.Composer;

/**
 * The profile details' screen in its compiled form, as ProfileDetailCallbacks calls it: it draws
 * the profile edit screen, ProfileScreen, of the same view model.
 */
public final class ProfileDetailScreenKt {
    public static void ProfileDetailScreen(ProfileEditViewModel viewModel, Composer composer, int changed) {
        ProfileScreenKt.ProfileScreen(viewModel, composer, changed);
    }
}
