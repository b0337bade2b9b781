package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout activity_puzzle_placeholder: its root, which holds the puzzle's navigation
 * host (nav_host_fragment).
 */
class ActivityPuzzlePlaceholderBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** Inflates the layout without a parent. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPuzzlePlaceholderBinding =
            ActivityPuzzlePlaceholderBinding(inflater.inflate(R.layout.activity_puzzle_placeholder, null, false) as FrameLayout)
    }
}
