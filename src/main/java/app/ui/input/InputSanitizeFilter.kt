package app.ui.input

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class InputSanitizeFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Keeps only Latin letters (including accented ones), digits and spaces
        val pattern = Pattern.compile("[^A-Za-z\u00c0-\u00ff0-9 ]")
        // This always returns a new plain string, so spans on the inserted text are dropped. A
        // fully filtered insertion becomes empty.
        return pattern.matcher(source).replaceAll("")
    }
}
