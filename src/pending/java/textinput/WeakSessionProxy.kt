/*
 * Forwards a state update only while the holder's current session reference still points to this
 * proxy, so replaced proxies drop their updates.
 */
package textinput

import androidx.compose.ui.text.input.TextFieldValue

class WeakSessionProxy(
    val sessionRef: SessionHolder,
    val session: TextInputService,
) {
    fun updateIfActive(
        oldValue: TextFieldValue?,
        newValue: TextFieldValue,
    ) {
        if (sessionRef.currentSession.get() == this) {
            session.updateState(oldValue, newValue)
        }
    }
}
