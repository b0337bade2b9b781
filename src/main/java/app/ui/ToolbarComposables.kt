/*
 * Draws a header whose title row has an alpha that follows the scroll behavior. One float state is
 * shared by a derived alpha, a launched effect and a measure policy, and all three are built from
 * the same scroll behavior. A null title is shown as a placeholder. Window insets padding is
 * applied only when the context leads to an activity.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.Modifier
import app.util.findActivity
import androidx.compose.ui.draw.alpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarDefaults
import theme.isLargeScreen
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.text.TextStyle
import app.theme.AppTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Row
import modifiers.ParcelReader
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import toolbar.ToolbarTitle
import app.toolbar.HeaderMeasurePolicy
import app.toolbar.ScaleRatioCalculator
import app.toolbar.ScaleSyncCoroutine

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    behavior: TopAppBarScrollBehavior,
    title: String?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = AppTypography.title(),
    actionsComposing: WindowInsets = TopAppBarDefaults.windowInsets,
    actionsArrangement: Arrangement.Horizontal = Arrangement.Start,
) {
    val empty = Modifier
    val elevation = remember { mutableFloatStateOf(0f) }
    // Recomputed only when the states it reads change. It is rebuilt, along with the effect and
    // the measure policy, whenever a new behavior instance arrives.
    val alphaState = remember(behavior) { derivedStateOf(ScaleRatioCalculator(behavior, elevation, 0) as () -> Float) }
    // Reading the value here makes the launched effect below restart each time the elevation value
    // changes, which cancels the previous run.
    val elevationValue = elevation.floatValue
    val effect = remember(behavior) { ScaleSyncCoroutine(behavior, elevation, null, 0) }
    LaunchedEffect(elevationValue, block = effect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    val titledModifier = modifier.then(
        if (title != null) ParcelReader.loaded(empty) else ParcelReader.loading(empty, null)
    )
    val context = LocalContext.current
    // When findActivity returns null, no insets padding is added.
    val layoutModifier = titledModifier.then(
        if (context.findActivity() != null) empty.windowInsetsPadding(actionsComposing) else empty
    )
    val measurePolicy = remember(behavior) { HeaderMeasurePolicy(behavior, elevation, 0) }
    // The alpha state is read inside the content lambda. Horizontal padding is 32 dp on large
    // screens and 16 dp otherwise, with 24 dp vertically.
    Layout(modifier = layoutModifier, measurePolicy = measurePolicy, content = {
        val rowModifier = empty.testTag("toolbar")
            .padding(if (isLargeScreen()) 32.dp else 16.dp, 24.dp)
            .fillMaxWidth(1.0f)
            .alpha((alphaState.value as Number).toFloat())
        Row(
            modifier = rowModifier,
            horizontalArrangement = actionsArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null title both passes null text and marks the title as a placeholder.
            ToolbarTitle(style = titleStyle, text = title, isPlaceholder = title == null)
        }
    })
}
