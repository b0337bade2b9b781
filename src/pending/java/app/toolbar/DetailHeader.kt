/*
 * Builds a detail header: a cropped banner image with a clickable thumbnail box aligned to its
 * bottom centre, and an optional badge below. A styleSource of type NoStyleSource puts the header
 * in its loading form. In that form the column gets loading modifiers, the banner gets the
 * placeholder color filter, the following overlay is hidden and the badge is always shown. Screen
 * size picks one width fraction, which is shared by the thumbnail box and the badge.
 */
package app.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.measurement.j5_2
import kotlin.jvm.functions.Function0
import app.executors.Image2
import lambdas.ComposableLambdas
import app.compose3.TextAlign
import app.ui.compose.Arrangement2
import layouts.BoxLayouts
import modifiers.ParcelReader
import nl.garnolin.donaldduck.compose.placeholder.placeholderColor
import nl.garnolin.donaldduck.style.R
import overlay.FollowingStyleContent
import semantics.StringResources
import shapes.ThumbnailShape
import sources.NoStyleSource
import sources.StyleSourceHolder
import state.StyleSource
import style.Style
import theme.ThemeValues
import app.image.Thumbnail
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.database3.ScreenSpacing
import widgets.Badge

@Composable
fun DetailHeader(modifier: Modifier, styleSource: StyleSource<Style>, followingSource: StyleSource<Style>, onClick: () -> Unit, badgeRes: Int?) {
    val isNoStyle: Boolean = styleSource is NoStyleSource
    // Medium counts only when the screen is not expanded, so an expanded screen always takes the
    // 0.4 branch below.
    val isMediumScreen = if (!ThemeValues.screenInfo().isExpanded) {
        ThemeValues.screenInfo().isMedium
    } else {
        false
    }
    // Example: medium and not expanded gives 0.35, neither medium nor expanded gives 0.33, and
    // expanded gives 0.4.
    val widthFraction = if (isMediumScreen) {
        0.35f
    } else if (!ThemeValues.screenInfo().isExpanded) {
        0.33f
    } else {
        0.4f
    }
    val modifierCompanion = Modifier
    val columnModifier = modifier.then(if (isNoStyle) ParcelReader.loading(ParcelReader.loadingShape(modifierCompanion), null) else modifierCompanion)
    Column(modifier = columnModifier, verticalArrangement = Arrangement2.spacedBy(ScreenSpacing.spacingMedium()), horizontalAlignment = Alignment.CenterHorizontally) {
        val imageBoxModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1f), 0f, 0f, 0f, ScreenSpacing.spacingMedium(), 7)
        // Children are aligned to the bottom centre, so the thumbnail box sits at the bottom of
        // this box, drawn over the banner image.
        Box(modifier = imageBoxModifier, contentAlignment = Alignment.BottomCenter) {
            // The banner's modifier chain matches the outer box's chain, except that it uses
            // spacingLarge instead of spacingMedium.
            val imageModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1f), 0f, 0f, 0f, ScreenSpacing.spacingLarge(), 7)
            val painterResource = j5_2.s(R.drawable.library_details_header, 0)
            val placeholder = placeholderColor()
            // The placeholder color is read on every composition but applied as a color filter
            // only while loading.
            val colorFilter = if (!isNoStyle) null else placeholder
            Image2(painterResource, null,
                imageModifier, null, TextAlign.Crop, 0f, colorFilter)
            // The click handler sits on the thumbnail box, not on the banner or the badge. The
            // same widthFraction is reused for the badge below.
            val thumbnailBoxModifier = androidx.compose.foundation.layout.d_2.q(
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.d(StringResources.clickable(modifierCompanion,
                        null, onClick),
                        widthFraction), 0f, ScreenSpacing.spacingLarge(), 0f, 0f, 13),
                    0.6944444f, false), 0f, ScreenSpacing.maxThumbnailHeight(), 1)
            Box(modifier = thumbnailBoxModifier, contentAlignment = Alignment.TopStart) {
                val style: Style? = styleSource.valueOrNull()
                // A missing value is passed on as a new NoStyleSource rather than as a holder of
                // null.
                val thumbnailSource: StyleSource<Style> = if (style != null) StyleSourceHolder(style) else NoStyleSource()
                Thumbnail(ThumbnailShape.RECTANGLE,
                    ParcelReader.rounded(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1f)),
                    thumbnailSource, 0f, ThemeValues.colors().imageBackground.value, j5_2.s(R.drawable.thumbnail_fallback_image, 0))
                if (!isNoStyle) {
                    // Only a StyleSourceHolder with a non-null value shows the overlay; any other
                    // source type is ignored.
                    val followingStyle: Style? = (followingSource as? StyleSourceHolder<Style>)?.value
                    if (followingStyle != null) {
                        BoxLayouts.constrainedBox(androidx.compose.foundation.layout.d_2.c, Alignment.BottomEnd, false,
                            ComposableLambdas.rememberLambda(1609290100, FollowingStyleContent(followingStyle, 1)))
                    }
                }
            }
        }
        // badgeRes can be null here only in the loading case, where 0 is passed instead.
        if (isNoStyle || badgeRes != null) {
            Badge(badgeRes ?: 0,
                androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.l(modifierCompanion, 0f, 0f, 0f, ScreenSpacing.spacingMedium(), 7),
                    widthFraction), false, isNoStyle, 0f, null)
        }
    }
}
