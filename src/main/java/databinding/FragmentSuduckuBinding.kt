package databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.components.puzzle.suducku.SuduckuPuzzleBoardView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_suducku that the sudoku fragment uses: the board, the timer switch
 * and time, the close button, the loading and offline views and the end picture.
 */
class FragmentSuduckuBinding(
    private val rootView: FrameLayout,
    val boardView: SuduckuPuzzleBoardView,
    val timerSwitch: CompoundButton,
    val timeText: TextView,
    val closeButton: View,
    val loadingView: View,
    val offlineView: View,
    val victoryView: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        @JvmStatic
        fun bind(view: View): FragmentSuduckuBinding = FragmentSuduckuBinding(
            view as FrameLayout, view.required(R.id.board_view), view.required(R.id.timer_switch),
            view.required(R.id.time_text), view.required(R.id.close_button), view.required(R.id.loading_view),
            view.required(R.id.offline_view), view.required(R.id.victory_view),
        )
    }
}
