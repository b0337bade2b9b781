/*
 * Renders a full-screen empty state made of an illustration, a title, a description, an optional
 * looping Lottie animation with a subtitle, and an optional primary button. EmptyState is the
 * public entry point: it reads the current window info and hands the same arguments to one of two
 * layouts. EmptyStateSurface centers EmptyStateColumn in a full-size Box, with the illustration
 * stacked above the text. EmptyStateContent puts the illustration beside a scrollable text column.
 * Both layouts share the same show-or-hide rules: the animation needs lottieResId, the subtitle
 * needs both lottieResId and subtitle, and the button needs buttonText, with all spacing read from
 * LocalScreenSpacing.current.
 */
@file:JvmName("EmptyStateView")

package scaffold

import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import nl.garnolin.donaldduck.style.R
import buttons.AppButton
import buttonstyle.ButtonStyle
import designsystem.windowInfo as currentScreenInfo

/**
 * Every optional argument defaults to null, and a null leaves that element out instead of showing
 * an empty placeholder. The one exception is primaryAction, which only decides what the button
 * does when tapped.
 */
@Composable
fun EmptyState(
    illustration: Painter,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    @RawRes lottieResId: Int? = null,
    subtitle: String? = null,
    buttonText: String? = null,
    primaryAction: (() -> Unit)? = null
) {
    // Compact screens get the centered layout, others the side-by-side layout.
    if (currentScreenInfo().isCompact) {
        EmptyStateSurface(
            illustration = illustration,
            title = title,
            description = description,
            modifier = modifier,
            lottieResId = lottieResId,
            subtitle = subtitle,
            buttonText = buttonText,
            primaryAction = primaryAction
        )
    } else {
        // Arguments pass through unchanged, so both branches show the same content and differ only
        // in arrangement; here the caller's modifier lands on the outer Column, just as it lands
        // on the outer Box in the compact branch.
        EmptyStateContent(
            illustration = illustration,
            title = title,
            description = description,
            modifier = modifier,
            lottieResId = lottieResId,
            subtitle = subtitle,
            buttonText = buttonText,
            primaryAction = primaryAction
        )
    }
}

/**
 * Applies the caller's modifier, plus fillMaxSize, to a Box that centers EmptyStateColumn. The
 * column itself receives no caller modifier, so any size or padding passed here affects only the
 * surrounding Box.
 */
@Composable
internal fun EmptyStateSurface(
    illustration: Painter,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    @RawRes lottieResId: Int? = null,
    subtitle: String? = null,
    buttonText: String? = null,
    primaryAction: (() -> Unit)? = null
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        EmptyStateColumn(
            illustration = illustration,
            title = title,
            description = description,
            lottieResId = lottieResId,
            subtitle = subtitle,
            buttonText = buttonText,
            primaryAction = primaryAction
        )
    }
}

/**
 * Stacks the illustration area over the text block. It takes no modifier and always fills the
 * space its parent gives it.
 */
@Composable
private fun EmptyStateColumn(
    illustration: Painter,
    title: String,
    description: String,
    lottieResId: Int?,
    subtitle: String?,
    buttonText: String?,
    primaryAction: (() -> Unit)?
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The illustration area is a weighted child, so the Column measures it after the
        // unweighted text block and gives it the leftover height. heightIn then caps that height
        // at illustrationMaxHeight, and the image is centered within it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = LocalScreenSpacing.current.illustrationMaxHeight)
                .weight(1f, fill = true),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = illustration,
                contentDescription = null
            )
        }
        // System bar insets apply to this text block only, keeping its text and button clear of
        // the status and navigation bars, while the illustration area above gets no inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(horizontal = LocalScreenSpacing.current.screenHorizontal),
                text = title,
                style = MaterialTheme.typography.headingLarge
            )
            Text(
                modifier = Modifier.padding(
                    start = LocalScreenSpacing.current.screenHorizontal,
                    top = LocalScreenSpacing.current.screenHorizontal,
                    end = LocalScreenSpacing.current.screenHorizontal
                ),
                text = description,
                style = MaterialTheme.typography.bodyLarge
            )
            // The animation and subtitle are nested under lottieResId, so a subtitle passed
            // without a Lottie resource is never shown.
            if (lottieResId != null) {
                // rememberLottieComposition loads the raw resource asynchronously and is
                // remembered per spec, so recompositions reuse it. Until loading finishes, the
                // composition is null and nothing is drawn.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieResId))
                // IterateForever loops the animation for as long as it stays in composition; its
                // size comes from the lottie_icon_size dimension resource.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .padding(LocalScreenSpacing.current.screenHorizontal)
                        .size(dimensionResource(R.dimen.lottie_icon_size)),
                    iterations = LottieConstants.IterateForever
                )
                if (subtitle != null) {
                    Text(
                        modifier = Modifier
                            .padding(
                                start = LocalScreenSpacing.current.screenHorizontal,
                                top = LocalScreenSpacing.current.screenVertical,
                                end = LocalScreenSpacing.current.screenHorizontal
                            )
                            .emptyStateElement(),
                        text = subtitle,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // The weighted Spacer takes this column's leftover height, pushing the button that
            // follows it to the column's end.
            Spacer(modifier = Modifier.weight(1f))
            if (buttonText != null) {
                // The button shows whenever buttonText is set. With a null primaryAction it falls
                // back to an empty lambda, so it renders and reacts to taps but does nothing. The
                // primary_action test tag lets UI tests find it.
                AppButton(
                    style = ButtonStyle.Primary,
                    modifier = Modifier
                        .padding(LocalScreenSpacing.current.screenHorizontal)
                        .testTag("primary_action"),
                    text = buttonText,
                    onClick = primaryAction ?: {}
                )
            }
        }
    }
}

/**
 * Wide layout: the illustration sits at the start of a Row and the text block after it. Unlike
 * EmptyStateColumn, this receives the caller's modifier.
 */
@Composable
private fun EmptyStateContent(
    illustration: Painter,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    @RawRes lottieResId: Int? = null,
    subtitle: String? = null,
    buttonText: String? = null,
    primaryAction: (() -> Unit)?
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // statusBarsPadding keeps the row below the status bar; no navigation bar inset is applied
        // in this layout.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the image the Row width left over after the text column is
            // measured. Its height is capped by illustrationMaxHeight, and it is padded on all
            // sides.
            Image(
                painter = illustration,
                contentDescription = null,
                modifier = Modifier
                    .padding(LocalScreenSpacing.current.screenHorizontal)
                    .heightIn(max = LocalScreenSpacing.current.illustrationMaxHeight)
                    .weight(1f, fill = true)
                    .emptyStateElement()
            )
            // The text column scrolls vertically, so a long description or the button stays
            // reachable when the window is short.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = LocalScreenSpacing.current.screenHorizontal),
                    text = title,
                    style = MaterialTheme.typography.headingLarge
                )
                Text(
                    modifier = Modifier.padding(
                        start = LocalScreenSpacing.current.screenHorizontal,
                        top = LocalScreenSpacing.current.screenHorizontal,
                        end = LocalScreenSpacing.current.screenHorizontal
                    ),
                    text = description,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Same rule as the compact layout: the subtitle appears only alongside an
                // animation.
                if (lottieResId != null) {
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieResId))
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .padding(LocalScreenSpacing.current.screenHorizontal)
                            .size(dimensionResource(R.dimen.lottie_icon_size)),
                        iterations = LottieConstants.IterateForever
                    )
                    if (subtitle != null) {
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = LocalScreenSpacing.current.screenHorizontal,
                                    top = LocalScreenSpacing.current.screenVertical,
                                    end = LocalScreenSpacing.current.screenHorizontal
                                )
                                .emptyStateElement(),
                            text = subtitle,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                if (buttonText != null) {
                    // Same fallback as the compact layout: a null primaryAction yields a no-op
                    // click handler while the button still renders.
                    AppButton(
                        style = ButtonStyle.Primary,
                        modifier = Modifier
                            .padding(LocalScreenSpacing.current.screenHorizontal)
                            .testTag("primary_action"),
                        text = buttonText,
                        onClick = primaryAction ?: {}
                    )
                }
            }
        }
    }
}
