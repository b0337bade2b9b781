package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.compose.content.AlignmentCompanion
import app.compose.content.CustomLayout
import androidx.compose.ui.Modifier
import app.compose.modifier.ContextHelpers
import app.compose.modifier.ModifierUtils
import app.errors.ResultUtils
import app.material.Toolbar2
import app.material.defaultToolbarInsets
import app.result.ApiResult
import app.result.HttpError
import app.privovan.result.Success
import app.screens.isLargeScreen
import app.search.SearchHistory
import app.search.query.SearchQuery
import app.state.Composables
import app.state.ElevationState
import app.text.TextStyleHolder
import app.theme.defaultTitleStyle
import app.ui.compose.Arrangement3
import app.ui.compose.Arrangements
import app.ui.compose.InsetsModifiers
import app.ui.compose.LayoutNode
import app.ui.compose.RowLayout
import app.ui.modifiers.ModifierEditor
import app.ui.tags.TagModifiers
import app.ui.text.ToolbarTitle
import app.toolbar.HeaderMeasurePolicy
import app.toolbar.ScaleRatioCalculator
import app.toolbar.ScaleSyncCoroutine

@Composable
fun Toolbar(
    behavior: Toolbar2,
    title: String?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyleHolder = defaultTitleStyle(),
    actionsComposing: LayoutNode = defaultToolbarInsets(),
    actionsArrangement: Arrangement3 = Arrangements.defaultHorizontal,
) {
    val empty = Modifier
    val elevation = remember { ElevationState(0f) }
    val alphaState = remember { Composables.derived(ScaleRatioCalculator(behavior, elevation, 0)) }
    val elevationValue = elevation.value
    // Keyed on behavior so a new behavior gets a new effect instance.
    val effect = remember(behavior) { ScaleSyncCoroutine(behavior, elevation, null, 0) }
    // Relaunches whenever the elevation value read here changes.
    Composables.launchEffect(effect, elevationValue)
    val titledModifier = modifier.then(
        if (title != null) ModifierEditor.withTitle(empty) else ModifierEditor.withoutTitle(empty, null)
    )
    val context = LocalContext.current
    // Insets padding applies only when findHost finds a host for this context; otherwise nothing
    // is added.
    val layoutModifier = titledModifier.then(
        if (ContextHelpers.findHost(context) != null) InsetsModifiers.padding(empty, actionsComposing) else empty
    )
    val measurePolicy = remember(behavior) { HeaderMeasurePolicy(behavior, elevation, 0) }
    CustomLayout(modifier = layoutModifier, measurePolicy = measurePolicy) {
        val rowModifier = ModifierUtils.withAlpha(
            androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.a_2.i(
                    TagModifiers.tag(empty, "toolbar"),
                    if (isLargeScreen()) 32f else 16f,
                    24f,
                ),
                1.0f,
            ),
            (alphaState.value as Number).toFloat(),
        )
        RowLayout(
            modifier = rowModifier,
            horizontalArrangement = actionsArrangement,
            verticalAlignment = AlignmentCompanion.centerVertically,
        ) {
            // A null title still lays out the title slot, drawn as a placeholder.
            ToolbarTitle(style = titleStyle, text = title, isPlaceholder = title == null)
        }
    }
}

/**
 * Loads the primary list and then the secondary one; the outcome follows the primary load only.
 */
suspend fun loadAndRun(history: SearchHistory, query: SearchQuery): Any? {
    val primary = query.primaryList
    // No primary list counts as success.
    val primaryResult: ApiResult = primary?.let { loadList(history, it) } ?: Success(Unit)
    val secondary = query.secondaryList
    // The secondary result is ignored; its load still runs and is awaited before returning.
    if (secondary != null) {
        loadList(history, secondary)
    }
    // Any non-Success primary result becomes the same failure, whatever its cause.
    return if (primaryResult is Success) Success(Unit) else ResultUtils.failureOf(HttpError(null, 3))
}
