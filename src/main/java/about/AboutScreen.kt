/*
 * Builds the about page: a pop-screen with the settings-about toolbar title, the application's
 * label in title style, and the formatted version line in body style below it. The package info is
 * read again on every recomposition because it is not remembered.
 */
package about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import components.AppText
import designsystem.PopScreenLayout
import dimens.screenPadding
import nl.garnolin.donaldduck.presentation.R
import toolbar.ToolbarTitle
import typography.bodyTextStyle
import typography.titleTextStyle

/**
 * The whole content of AboutFragment: the app's name and the version installed, from the package
 * manager.
 */
@Composable
fun AboutScreen() {
    val context = LocalContext.current
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.settings_about)) }) {
        Column(Modifier.padding(screenPadding())) {
            AppText(style = titleTextStyle(), text = context.applicationInfo.loadLabel(context.packageManager).toString())
            // A null versionName is formatted as an empty string, so the version line still shows
            // with the resource's fixed text around it.
            AppText(style = bodyTextStyle(), text = stringResource(R.string.about_version, info.versionName ?: ""))
        }
    }
}
