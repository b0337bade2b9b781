/*
 * Dispatches the maze fragment's callbacks through one shared function type. Depending on kind, it
 * opens the maze instructions popup, shows a custom toast with an avatar and a message, or turns a
 * swipe into a maze move. The instance's kind fixes the branch, and every branch returns Unit
 * whatever it does.
 */
package app.maze3

import android.view.LayoutInflater
import android.widget.Toast


import app.gesture.SwipeDirection
import app.navigation.FragmentNavigation
import app.memory.ToInstructionsPopupArgs
import app.util3.toDirection

import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.style.R as StyleR

// One instance per fragment callback; kind selects which callback this is.
class MazeFragmentHandler(
    private val fragment: MazeFragment,
    private val kind: Int,
) : (Any?) -> Any {
    /**
     * The type of p1 depends on kind: 0 and 1 take a Pair, and any other value takes a
     * SwipeDirection (kind 2, a NonNegativeNumber, waits in MazeFragmentHandlerWaiting.kt). A different type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val (title, instructions) = p1 as Pair<*, *>
                // If both parts are null there is nothing to show and no navigation happens; one
                // non-null part is enough to open the popup.
                if (title != null || instructions != null) {
                    val popupItem = PopupItem(
                        fragment.getString(R.string.title_instructions),
                        title as String?,
                        instructions as String?,
                    )
                    FragmentNavigation.navigateFragment(
                        fragment,
                        ToInstructionsPopupArgs(popupItem),
                        FragmentNavigation.defaultOptions,
                    )
                }
                return Unit
            }

            1 -> {
                val (title, instructions) = p1 as Pair<*, *>
                if (instructions != null) {
                    // Cancels the previous toast kept on the fragment, so repeated messages
                    // replace each other instead of queueing.
                    fragment.toast?.cancel()
                    val context = fragment.requireContext()
                    // The first element must be a non-null String, used as the avatar image
                    // source; a null here throws.
                    val avatar = title as String
                    val view = LayoutInflater.from(context).inflate(
                        StyleR.layout.duck_maze_popup,
                        null,
                        false,
                    )
                    // Both view lookups use !!, so the popup layout must contain the message and
                    // avatar ids.
                    view.findViewById<DuckTextView>(StyleR.id.message)!!.text = instructions as String?
                    view.findViewById<DuckAvatarPicture>(StyleR.id.avatar)!!.apply {
                        isWhiteMonochrome = true
                        stroke = context.resources.getDimension(StyleR.dimen.maze_avatar_stroke_popup_size)
                        loadImage(avatar) { }
                    }
                    // Stored on the fragment so the next call can cancel it.
                    fragment.toast = Toast(context.applicationContext).apply {
                        duration = Toast.LENGTH_LONG
                        setView(view)
                    }.also {
                        it.show()
                    }
                }
                return Unit
            }

            else -> {
                val direction = p1 as SwipeDirection
                // Converts the swipe to a domain Direction; the view model ignores moves that the
                // current node does not allow.
                fragment.viewModel.navigate(direction.toDirection())
                return Unit
            }
        }
    }
}
