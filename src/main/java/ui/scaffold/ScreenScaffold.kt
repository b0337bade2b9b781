package ui.scaffold

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.painterResource
import menu.MenuItem
import scaffold.AppScaffold

/**
 * The app's screen frame (scaffold.AppScaffold) with [topBar] given the bar's scroll behaviour and
 * [content] the padding that keeps it clear of the bar (used by profile/debug/ui DebugScaffold,
 * which gives its bar and content as their compiled lambdas, app.profile.ProfileComposable and
 * ui.content.DebugSettingsContent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    topBar: (Any?, Any?, Any?) -> Any?,
    content: (PaddingValues, Any?, Any?) -> Any?,
) {
    AppScaffold(topBar = { topBar(it, currentComposer, 0) }, content = { content(it, currentComposer, 0) })
}

/**
 * The bar that ProfileComposable's top-bar kind draws: [title] over [subtitle], and an icon button
 * for each of [actions], whose click calls [onClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenTopBar(title: String, subtitle: String, actions: List<MenuItem>, onClick: () -> Unit) {
    TopAppBar(
        title = { Column { Text(title); Text(subtitle) } },
        actions = {
            actions.forEach { IconButton(onClick = onClick) { Icon(painterResource(it.icon), contentDescription = it.title) } }
        },
    )
}
