package app.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dialog.DialogHost
import dialog.DialogModel
import scaffold.AppScaffold

/*
 * Used by their one caller, app.profile.ProfileScreen:
 * the screen's frame (AppScaffold: [onScreenView] runs when it first shows), its
 * header, a section card and the host of its confirmation dialog.
 */

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ScreenWrapper(
    onScreenView: () -> Unit,
    title: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = AppScaffold(topBar = { title() }, onStart = onScreenView, content = content)

/** The screen's title with its section's headline below it. */
@Composable
fun ScreenHeader(title: String, headline: String) {
    Column(Modifier.padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(headline, style = MaterialTheme.typography.titleMedium)
    }
}

/** Which screen's section a [StyledSectionCharacter] stands on. */
enum class StyledSectionCharacterVariant { PROFILE }

/** A section card: its [description] above its [content]. No line names the variant's art. */
@Composable
fun StyledSectionCharacter(
    description: String,
    characterVariant: StyledSectionCharacterVariant,
    content: @Composable () -> Unit,
) {
    Card(Modifier.padding(16.dp)) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(description, style = MaterialTheme.typography.bodyMedium)
            content()
        }
    }
}

/** Shows the dialog it is handed, while one is (null: none). */
class ScreenDialogHost {
    @Composable
    fun Show(model: DialogModel?) {
        if (model != null) DialogHost(model)
    }
}

@Composable
fun rememberDialogHost(): ScreenDialogHost = remember { ScreenDialogHost() }
