package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment as AlignmentCompanion
import androidx.compose.ui.layout.Layout as CustomLayout
import androidx.compose.ui.Modifier
import app.util.findActivity
import androidx.compose.ui.draw.alpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior as Toolbar2
import androidx.compose.material3.TopAppBarDefaults
import theme.isLargeScreen
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf as ElevationState
import androidx.compose.ui.text.TextStyle as TextStyleHolder
import app.theme.AppTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.Horizontal as Arrangement3
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets as LayoutNode
import androidx.compose.foundation.layout.Row as RowLayout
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
    behavior: Toolbar2,
    title: String?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyleHolder = AppTypography.title(),
    actionsComposing: LayoutNode = TopAppBarDefaults.windowInsets,
    actionsArrangement: Arrangement3 = Arrangement.Start,
) {
    val empty = Modifier
    val elevation = remember { ElevationState(0f) }
    val alphaState = remember(behavior) { derivedStateOf(ScaleRatioCalculator(behavior, elevation, 0) as () -> Float) }
    val elevationValue = elevation.floatValue
    // Keyed on behavior so a new behavior gets a new effect instance.
    val effect = remember(behavior) { ScaleSyncCoroutine(behavior, elevation, null, 0) }
    // Relaunches whenever the elevation value read here changes.
    LaunchedEffect(elevationValue, block = effect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    val titledModifier = modifier.then(
        if (title != null) ParcelReader.loaded(empty) else ParcelReader.loading(empty, null)
    )
    val context = LocalContext.current
    // Insets padding applies only when findHost finds a host for this context; otherwise nothing
    // is added.
    val layoutModifier = titledModifier.then(
        if (context.findActivity() != null) empty.windowInsetsPadding(actionsComposing) else empty
    )
    val measurePolicy = remember(behavior) { HeaderMeasurePolicy(behavior, elevation, 0) }
    CustomLayout(modifier = layoutModifier, measurePolicy = measurePolicy, content = {
        val rowModifier = empty.testTag("toolbar")
            .padding(if (isLargeScreen()) 32.dp else 16.dp, 24.dp)
            .fillMaxWidth(1.0f)
            .alpha((alphaState.value as Number).toFloat())
        RowLayout(
            modifier = rowModifier,
            horizontalArrangement = actionsArrangement,
            verticalAlignment = AlignmentCompanion.CenterVertically,
        ) {
            // A null title still lays out the title slot, drawn as a placeholder.
            ToolbarTitle(style = titleStyle, text = title, isPlaceholder = title == null)
        }
    })
}
