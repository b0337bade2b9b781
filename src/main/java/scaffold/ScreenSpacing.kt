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
 * Held nowhere in the first commit; written from EmptyStateView's lines: the screen's side and
 * vertical spacing (the build's dimens) and the illustration's greatest height.
 */
class ScreenSpacing(val screenHorizontal: Dp, val screenVertical: Dp, val illustrationMaxHeight: Dp)

object LocalScreenSpacing {
    val current: ScreenSpacing
        @Composable
        @ReadOnlyComposable
        get() = ScreenSpacing(screenPadding(), verticalSpacing(), 320.dp)
}

/** Held nowhere; written from EmptyStateView's titles: Material's large headline. */
val Typography.headingLarge: TextStyle get() = headlineLarge

/** Held nowhere; written from EmptyStateView's subtitle: the element's tag for UI tests. */
fun Modifier.emptyStateElement(): Modifier = testTag("empty_state_element")
