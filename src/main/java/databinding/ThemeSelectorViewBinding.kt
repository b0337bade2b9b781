package databinding

import android.view.View
import android.widget.LinearLayout
import nl.garnolin.donaldduck.components.RippleShapeableImageView

/**
 * The views of theme_selector_view: each theme's option and its picture (ThemeSelectorView looks
 * the views up itself).
 */
class ThemeSelectorViewBinding(
    private val root: View,
    val automatic: LinearLayout,
    val automaticImage: RippleShapeableImageView,
    val dark: LinearLayout,
    val darkImage: RippleShapeableImageView,
    val light: LinearLayout,
    val lightImage: RippleShapeableImageView,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = root
}
