/*
 * Draws the backgrounds screen from three view model flows: the backgrounds result, the active
 * theme and a save-failure flag. The grid's first item spans the whole line and hosts the theme
 * selector view. The selector's listener forwards choices to the view model. Below it, the result
 * decides what is drawn: image tiles on success, an error text with a retry on failure, and a
 * progress indicator for any other state.
 */
package nl.garnolin.donaldduck.presentation.profile.background

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.privovan.result.Failure
import app.privovan.result.Success
import app.ui3.DuckToast
import backgrounds.BackgroundsViewModel
import coil3.compose.AsyncImage
import designsystem.PopScreenLayout
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.theme.ThemeSelectorView
import toolbar.ToolbarTitle

/**
 * BackgroundsFragment's content: the app theme's choice (ThemeSelectorView's: light, dark or
 * automatic) above the backgrounds of the profile to choose from, the profile's own marked; a
 * tapped background becomes the profile's. A failed fetch offers a retry, a failed save is told.
 */
@Composable
internal fun BackgroundsScreen(viewModel: BackgroundsViewModel = hiltViewModel()) {
    // Collecting each flow as state makes any new value recompose the screen.
    val backgrounds by viewModel.backgrounds.collectAsState()
    val theme by viewModel.theme.collectAsState()
    val saveFailed by viewModel.saveFailed.collectAsState()
    val context = LocalContext.current
    // Keyed on the flag, the effect restarts whenever it changes. It shows the toast only when the
    // flag is true, then writes false back so the same failure is not toasted again; a later
    // failure sets it true again and retriggers the effect.
    LaunchedEffect(saveFailed) {
        if (saveFailed) {
            DuckToast.showToast(context, context.getString(R.string.failed_to_change_background))
            viewModel.saveFailed.value = false
        }
    }
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.backgrounds_title)) }) {
        // The grid has three fixed columns. Each tile has 8dp padding and an aspect ratio of 0.75,
        // so a tile 90dp wide is 120dp tall.
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.padding(8.dp)) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                // The factory runs once, to build the view and attach the listener. The update
                // runs again when the theme read inside it changes; a null theme leaves the view's
                // active theme as it was.
                AndroidView(
                    factory = { ThemeSelectorView(it, null).apply { listener = viewModel::onThemeSelected } },
                    update = { view -> theme?.let { view.activeTheme = it } },
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(8.dp).testTag("theme_selector"),
                )
            }
            // On success, the border marks the selected tile: 3dp in the accent colour. Others get
            // 1dp light grey. The test tag tells the two apart.
            when (val state = backgrounds) {
                is Success -> items(state.data) { item ->
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = item.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .padding(8.dp)
                            .aspectRatio(0.75f)
                            .border(
                                if (item.isSelected) 3.dp else 1.dp,
                                if (item.isSelected) colorResource(R.color.circulation_duck_egg_blue) else Color.LightGray,
                            )
                            .clickable { viewModel.onBackgroundClick(item) }
                            .testTag(if (item.isSelected) "background_selected" else "background"),
                    )
                }
                is Failure -> item(span = { GridItemSpan(maxLineSpan) }) {
                    // The failure branch spans the full line, so the retry sits alone under the
                    // selector.
                    Column(Modifier.padding(8.dp)) {
                        Text(stringResource(R.string.backgrounds_error))
                        Button(onClick = viewModel::load) { Text(stringResource(R.string.backgrounds_retry)) }
                    }
                }
                else -> item(span = { GridItemSpan(maxLineSpan) }) { CircularProgressIndicator(Modifier.padding(8.dp)) }
            }
        }
    }
}
