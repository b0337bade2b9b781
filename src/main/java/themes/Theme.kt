package themes

import androidx.annotation.ColorRes

/**
 * Held nowhere in the first commit; written from the theme module's readers (the podcast embed's
 * view model reads `theme.colors.primary`, the player's view model the same as an Int): the audio
 * SDK's theme, its colours as colour resources.
 */
class Theme(val colors: Colors) {
    class Colors(@ColorRes val primary: Int)
}
