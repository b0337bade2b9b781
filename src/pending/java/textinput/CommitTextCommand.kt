/*
 * Edit command that inserts text into an editing buffer, replacing the active composition or else
 * the selection, then places the cursor relative to the inserted text.
 */
package textinput

import androidx.compose.ui.text.input.EditingBuffer
import text.AnnotatedText

class CommitTextCommand(
    val annotatedText: AnnotatedText,
    val newCursorPosition: Int,
) : EditCommand {
    constructor(text: String, newCursorPosition: Int) : this(AnnotatedText(text), newCursorPosition)

    override fun applyTo(buffer: EditingBuffer) {
        // -1 marks no composition, so an active composition range takes priority over the
        // selection.
        if (buffer.compositionStart != -1) {
            buffer.replace(annotatedText.text, buffer.compositionStart, buffer.compositionEnd)
        } else {
            buffer.replace(annotatedText.text, buffer.selectionStart, buffer.selectionEnd)
        }
        // A collapsed selection gives its end as the base; an uncollapsed one gives -1.
        val newCursor = if (buffer.selectionStart == buffer.selectionEnd) buffer.selectionEnd else -1
        // Positive positions count from the end of the inserted text, so 1 puts the cursor right
        // after it. Zero or negative positions count back from its start: with text "abc" and a
        // base of 10, 0 yields 10 + 0 - 3 = 7.
        val finalCursor = if (newCursorPosition > 0) {
            newCursor + newCursorPosition - 1
        } else {
            newCursor + newCursorPosition - annotatedText.text.length
        }
        // Clamped to the buffer so a large or negative result stays within the content.
        val safeCursorPosition = finalCursor.coerceIn(0, buffer.content.length())
        buffer.setSelection(safeCursorPosition, safeCursorPosition)
    }

    override fun toString(): String = "CommitTextCommand(text='${annotatedText.text}', newCursorPosition=$newCursorPosition)"

    /**
     * Equality and hashing use only the plain text and the cursor position, so annotations in
     * annotatedText are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false
        if (annotatedText.text != other.annotatedText.text) return false
        if (newCursorPosition != other.newCursorPosition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = annotatedText.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }
}
