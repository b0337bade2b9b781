/*
 * Runs one of six callbacks for the header configuration dialog, chosen by the integer passed at
 * construction: pad the root view for window insets, say whether a row position is the last row,
 * dismiss, mirror a flag onto the enabled switch, submit a new list, or open a text-entry alert.
 * Each instance keeps only the fragment and reads its binding and adapter at call time, so a call
 * made while the binding is absent skips the view work instead of failing. Every branch returns
 * Unit except action 1, which returns a Boolean.
 */
package app.environment3

import android.text.InputFilter
import android.view.WindowManager
import android.widget.FrameLayout
import app.analytics.DeveloperLambda
import app.analytics.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.garnolin.donaldduck.components.input.DuckTextInput
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment

/** Callbacks of [HeaderConfigurationDialogFragment]; [action] selects which one this instance runs. */
class HeaderConfigurationActions(
    private val fragment: HeaderConfigurationDialogFragment,
    private val action: Int,
) : (Any?) -> Any {

    /**
     * The argument's type depends on the action: Insets for 0, Int for 1, Boolean? for 3 and a
     * list for 4, and any other type throws ClassCastException; action 2 and the alert branch
     * ignore it.
     */
    override fun invoke(o: Any?): Any {
        when (action) {
            0 -> {
                val insets = o as androidx.core.graphics.Insets
                val root = fragment.binding?.root
                if (root != null) {
                    // The cast assumes the root sits in a FrameLayout, and assigning layoutParams
                    // back makes the new margins take effect.
                    val layoutParams = root.layoutParams as FrameLayout.LayoutParams
                    // The top margin is always zero, so insets of left 0, top 24, right 0 and
                    // bottom 48 give margins of 0, 0, 0 and 48.
                    layoutParams.setMargins(insets.left, 0, insets.right, insets.bottom)
                    root.layoutParams = layoutParams
                }
            }
            1 -> {
                // Only the last row is the editable one
                val position = o as Int
                // With an empty or absent list this is -1 and no position matches; with three rows
                // only position 2 returns true.
                val lastPosition = (fragment.adapter?.currentList?.size ?: 0) - 1
                return position == lastPosition
            }
            2 -> {
                fragment.dismiss()
            }
            3 -> {
                // A null value turns the switch off.
                val checked = o as Boolean?
                fragment.binding?.enabledSwitch?.isChecked = checked ?: false
            }
            4 -> {
                // A null list empties the adapter.
                fragment.adapter?.submitList(o as List<Nothing>?)
            }
            else -> {
                val input = DuckTextInput(fragment.requireContext())
                // An empty filter array means no input filter applies to the typed text.
                input.binding.input.filters = arrayOf<InputFilter>()
                input.textHint = fragment.getString(R.string.log_level_popup_key_hint)
                input.setDigits(false)
                input.setPadding(fragment.inputPadding, 0, fragment.inputPadding, 0)
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.DuckAlertDialog_Destructive)
                val title = fragment.getString(R.string.log_level_popup_title)
                builder.setTitle(title)
                // The continue listener is given the fragment and the input view, so it can reach
                // the entered text once the alert closes.
                builder.setPositiveButton(fragment.getString(R.string.continue_label), DialogClickListener(fragment, input, 1))
                builder.setNegativeButton(fragment.getString(R.string.cancel_label), DeveloperLambda(1))
                builder.setIcon(R.drawable.ic_edit)
                builder.setView(input)
                val dialog = builder.create()
                // Focus is requested and the soft input state set to visible before show(), so the
                // keyboard opens together with the alert.
                input.requestFocus()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialog.show()
            }
        }
        return Unit
    }
}
