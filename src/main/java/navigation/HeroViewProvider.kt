package navigation

import android.view.View

/** A screen that offers one of its views as the hero of a shared-element transition (or null). */
interface HeroViewProvider {
    fun getHeroView(): View?
}
