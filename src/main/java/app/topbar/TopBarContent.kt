@file:JvmName("TopBarContent")

package app.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

// The composables behind TopBars.topBar and the top bar slots app.edition.lambdas.TitleContent and
// BarContent (used by the compiled top bar lambda app.edition.ui.BehaviourContent, which hands the
// bar a title slot, a slot given the screen's scroll behaviour and the subtitle, and whether the
// bar is enabled).

/** The screen's bar: [title] above [bar], dimmed while not [enabled]. */
@Composable
fun TopBar(title: @Composable () -> Unit, bar: @Composable () -> Unit, enabled: Boolean) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).alpha(if (enabled) 1f else 0.5f)) {
        title()
        bar()
    }
}

/** The bar's title. */
@Composable
fun TopBarTitle(title: String) {
    Text(title, style = MaterialTheme.typography.titleLarge)
}

/** The bar's [subtitle], fading as the screen's content scrolls the bar away ([behaviour]). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarSubtitle(behaviour: TopAppBarScrollBehavior, subtitle: String) {
    Text(subtitle, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.alpha(1f - behaviour.state.collapsedFraction))
}
