package theme

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The screen's shape (landscape or not, tablet or phone) from the current configuration, and the
 * colours of the page indicator from the Material colour scheme, as the onboarding pages read them. The radio option (quiz.radio.drawRadioOption) reads isLargeScreen
 * (a tablet) and whether the colours are dark; the thumbnails (app.image.Thumbnail, through
 * appColors) their background and border.
 */
object AppTheme {
    class Screen(val isLandscape: Boolean)

    class PageIndicatorColors(val selected: Color, val unselected: Color)

    class ThumbnailColors(val background: Color, val border: Color)

    /** The profile avatars' and add button's circle (app.profile4): its fill, edge and icon. */
    class AvatarColors(val background: Color, val backgroundBrush: Brush, val border: Color, val icon: Color)

    class Colors(val pageIndicator: PageIndicatorColors, val isDark: Boolean, val background: Color, val thumbnail: ThumbnailColors, val avatar: AvatarColors)

    val screen: Screen
        @Composable @ReadOnlyComposable
        get() = Screen(LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)

    /** A tablet: the smallest side is at least 600 dp. */
    val isTablet: Boolean
        @Composable @ReadOnlyComposable
        get() = LocalConfiguration.current.smallestScreenWidthDp >= 600

    val isLargeScreen: Boolean
        @Composable @ReadOnlyComposable
        get() = isTablet

    val colors: Colors
        @Composable @ReadOnlyComposable
        get() = Colors(
            PageIndicatorColors(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.outlineVariant),
            isSystemInDarkTheme(),
            MaterialTheme.colorScheme.background,
            ThumbnailColors(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.outlineVariant),
            AvatarColors(
                MaterialTheme.colorScheme.surfaceVariant,
                SolidColor(MaterialTheme.colorScheme.surfaceVariant),
                MaterialTheme.colorScheme.outlineVariant,
                MaterialTheme.colorScheme.onSurfaceVariant,
            ),
        )
}

/** The app's colours, as the thumbnails read them. */
@Composable
@ReadOnlyComposable
fun appColors(): AppTheme.Colors = AppTheme.colors

/** A large screen, as the thumbnails read it. */
@Composable
@ReadOnlyComposable
fun isLargeScreen(): Boolean = AppTheme.isLargeScreen
