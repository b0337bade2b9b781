package themes

import androidx.annotation.ColorRes

/**
 * The audio SDK's theme, its colours as colour resources (used by the theme module's readers (the
 * podcast embed's view model reads `theme.colors.primary`, the player's view model the same as an
 * Int)).
 */
class Theme(val colors: Colors) {
    class Colors(@ColorRes val primary: Int)
}
