/*
 * Keeps a text input's clear button and text style in step with its content, then passes each
 * change on to the input's own listener.
 */
package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import nl.garnolin.donaldduck.components.input.DuckTextInput
import nl.garnolin.donaldduck.style.R

internal class ClearButtonWatcher(
    private val input: DuckTextInput
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val clearButton = input.binding.image
        // Blank counts as empty, so text of only spaces such as "  " still hides the button and
        // keeps the hint style, while any other text also clears a shown error.
        if (s.isNullOrBlank()) {
            clearButton.visibility = View.GONE
            input.binding.input.setTextAppearance(R.style.DuckInputField_EditText_Hint)
        } else {
            clearButton.visibility = View.VISIBLE
            input.binding.input.setTextAppearance(R.style.DuckText_H5)
            input.error = null
        }
        input.onTextChangedListener?.invoke(s)
    }

    override fun afterTextChanged(s: Editable?) {
        //no-op
    }
}
