/*
 * Edit command that ends composition by setting both bounds to -1, the value CommitTextCommand
 * reads as no composition; all instances compare equal and share one hash.
 */
package textinput

import androidx.compose.ui.text.input.EditingBuffer

/**
 * Clears the composition range and leaves the text as it is.
 */
class FinishComposingTextCommand : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        buffer.compositionStart = -1
        buffer.compositionEnd = -1
    }

    override fun equals(other: Any?): Boolean {
        return other is FinishComposingTextCommand
    }

    override fun hashCode(): Int {
        return FinishComposingTextCommand::class.hashCode()
    }

    override fun toString(): String {
        return "FinishComposingTextCommand()"
    }
}
