package scaffold

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.screenPadding
import dimens.verticalSpacing

/**
 * The screen's side and vertical spacing (dimens) and the illustration's greatest
 * height (used by EmptyStateView's lines).
 */
class ScreenSpacing(val screenHorizontal: Dp, val screenVertical: Dp, val illustrationMaxHeight: Dp)

object LocalScreenSpacing {
    val current: ScreenSpacing
        @Composable
        @ReadOnlyComposable
        get() = ScreenSpacing(screenPadding(), verticalSpacing(), 320.dp)
}

/** Material's large headline (used by EmptyStateView's titles). */
val Typography.headingLarge: TextStyle get() = headlineLarge

/** The element's tag for UI tests (used by EmptyStateView's subtitle). */
fun Modifier.emptyStateElement(): Modifier = testTag("empty_state_element")
