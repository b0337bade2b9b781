/*
 * Holds the option layout's views and gives its root two ways: typed as ConstraintLayout through
 * root, and as a plain View through ViewBinding's getRoot.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of layout duck_suducku_option (one sudoku cell or option).
 */
class DuckSuduckuOptionBinding(
    private val rootView: ConstraintLayout,
    val background: View,
    val check: ImageView,
    val image: ImageView,
    val imageContainer: FrameLayout,
) : ViewBinding {
    val root: ConstraintLayout get() = rootView

    override fun getRoot(): View = rootView
}
