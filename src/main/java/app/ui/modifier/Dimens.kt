/*
 * horizontalMargin reads the context's resources through the composer, takes the margin dimen in
 * pixels and divides it by the display density to give it in dp.
 */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.donaldduck.style.R

/** The screens' margins (app.dispatch.ScreenLambda), from the app's dimens. */
object Dimens {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun horizontalMargin(composer: Composer): Dp {
        val resources = composer.consume(LocalContext).resources
        // For example, a 24 px dimen at density 1.5 gives 16 dp.
        return (resources.getDimension(R.dimen.default_horizontal_margin) / resources.displayMetrics.density).dp
    }
}
