/*
 * Edit command that replaces the whole buffer content with an empty string; all instances compare
 * equal and share one hash code.
 */
package textinput

import androidx.compose.ui.text.input.EditingBuffer

class DeleteAllCommand : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        buffer.replace("", 0, buffer.content.length())
    }

    override fun equals(other: Any?): Boolean {
        return other is DeleteAllCommand
    }

    override fun hashCode(): Int {
        return DeleteAllCommand::class.hashCode()
    }

    override fun toString(): String {
        return "DeleteAllCommand()"
    }
}
