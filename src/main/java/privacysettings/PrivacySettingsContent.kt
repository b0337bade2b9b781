package privacysettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.di.AppComponent2
import components.AppText
import dagger.hilt.internal.GeneratedComponentManager
import designsystem.PopScreenLayout
import dimens.screenPadding
import nl.garnolin.donaldduck.presentation.R
import toolbar.ToolbarTitle
import typography.bodyTextStyle

/**
 * The privacy title and text, then each consent category the app keeps
 * (PrivacyStore.getConsentCategories) and whether it is allowed; the switches show the consent,
 * which the privacy gate changes: its button opens the gate's consent page again
 * (PrivacyStore.changeConsent), and the categories show the choice made there (used by
 * PrivacySettingsFragment: "no view model here; the composable owns its own state").
 */
@Composable
fun PrivacySettingsContent() {
    val context = LocalContext.current
    var categories by remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    val store = remember(context) {
        ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2).privacyStore.get()
    }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        categories = store.getConsentCategories()
    }
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.profile_privacy_title)) }) {
        Column {
            AppText(style = bodyTextStyle(), modifier = Modifier.padding(screenPadding()), text = stringResource(R.string.profile_privacy_subtitle))
            for ((category, allowed) in categories) {
                ListItem(
                    headlineContent = { Text(category) },
                    trailingContent = { Switch(checked = allowed, onCheckedChange = null, enabled = false) },
                )
            }
            OutlinedButton(
                onClick = {
                    scope.launch {
                        store.changeConsent(generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first())
                        categories = store.getConsentCategories()
                    }
                },
                modifier = Modifier.padding(screenPadding()),
            ) {
                Text(stringResource(nl.garnolin.donaldduck.R.string.privacy_change_consent))
            }
        }
    }
}
