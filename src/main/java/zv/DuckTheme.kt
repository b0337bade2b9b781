/*
 * Bundles the colors and color sets that themeable components read, with one fixed light instance
 * and one fixed dark instance in the companion. Each field holds one component's palette or a
 * single shared color. progressBackground is the only field with a default, colorAsh, and both
 * instances use it because neither sets it. isDarkMode records which variant an instance is, and
 * as a data class a variant can be adjusted with copy.
 */
package zv

import bx.InputColors
import androidx.compose.ui.graphics.Color as w_2
import app.theme2.colorAsh
import app.theme2.colorGraphite
import app.theme2.colorMist
import app.theme2.colorPewter
import app.theme2.colorSnow
import app.theme2.colorWhite
import app.colors.PostViewColors
import mx.ShimmerColors
import px.SnackbarColors
import tw.ComicViewColors
import tw.ItemViewColors
import ui.button.ButtonColors
import ui.button.ListenerHolder
import zw.StepperColors

/**
 * Helper class for colors/styles used in themeable components
 */
data class DuckTheme(
    // Main
    val surface: w_2,
    val onSurface: w_2,
    // Components
    val snackbar: SnackbarColors,
    val primaryButton: ButtonColors,
    val secondaryButton: ButtonColors,
    val progress: w_2,
    val progressBackground: w_2 = colorAsh,
    val stepper: StepperColors,
    val itemView: ItemViewColors,
    val comicView: ComicViewColors,
    val postView: PostViewColors,
    val input: InputColors,
    val icon: w_2,
    val switch: ListenerHolder,
    val divider: w_2,
    val ripple: w_2,
    val shimmer: ShimmerColors,
    val isDarkMode: Boolean
) {

    /**
     * The shared themes are built once, when the companion is first used.
     */
    companion object {

        /**
         * The light theme has a white surface with graphite text and icons, the inverse secondary
         * button, snow dividers and pewter ripples.
         */
        val lightTheme = DuckTheme(
            // MAIN
            surface = colorWhite,
            onSurface = colorGraphite,
            // COMPONENTS
            snackbar = SnackbarColors.LIGHT,
            primaryButton = ButtonColors.defaultColors,
            secondaryButton = ButtonColors.inverseColors,
            progress = colorMist,
            stepper = StepperColors.LIGHT,
            itemView = ItemViewColors.DEFAULT_LIGHT,
            comicView = ComicViewColors(),
            postView = PostViewColors.DARK,
            input = InputColors.LIGHT,
            icon = colorGraphite,
            switch = ListenerHolder.LIGHT,
            divider = colorSnow,
            ripple = colorPewter,
            shimmer = ShimmerColors.LIGHT,
            isDarkMode = false
        )

        /**
         * The dark theme swaps surface and onSurface and uses an outlined secondary button, pewter
         * dividers and white ripples. Like the light theme, it keeps the default primary button
         * and builds its own ComicViewColors.
         */
        val darkTheme = DuckTheme(
            // MAIN
            surface = colorGraphite,
            onSurface = colorWhite,
            // COMPONENTS
            snackbar = SnackbarColors.DARK,
            primaryButton = ButtonColors.defaultColors,
            secondaryButton = ButtonColors.outlinedColors,
            progress = colorPewter,
            stepper = StepperColors.DARK,
            itemView = ItemViewColors.DEFAULT_DARK,
            comicView = ComicViewColors(),
            postView = PostViewColors.LIGHT,
            input = InputColors.DARK,
            icon = colorWhite,
            switch = ListenerHolder.DARK,
            divider = colorPewter,
            ripple = colorWhite,
            shimmer = ShimmerColors.DARK,
            isDarkMode = true
        )
    }
}
