/*
 * Wraps an Android KeyEvent so that two wrappers are equal, and hash alike, exactly when their
 * KeyEvents are equal under KeyEvent's own equals.
 */
package input.keyevent

import android.view.KeyEvent

class KeyEventWrapper(val keyEvent: KeyEvent) {

    companion object {
        fun wrap(keyEvent: KeyEvent) =
            KeyEventWrapper(keyEvent = keyEvent)
    }

    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
