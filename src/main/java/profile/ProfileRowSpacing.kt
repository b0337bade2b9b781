package profile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R

/**
 * The space below each row of the profile tab's collection list (used by ProfileFragment).
 */
class ProfileRowSpacing : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.profile_row_spacing)
    }
}
