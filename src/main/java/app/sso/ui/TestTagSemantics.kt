/*
 * Turns a small index into a Compose test tag string and writes it to the semantics receiver, so
 * an instance can be passed directly as Modifier.semantics(properties = ...). The companion holds
 * one shared instance per tag.
 */
package app.sso.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal class TestTagSemantics(private val index: Int) : (SemanticsPropertyReceiver) -> Unit {
    companion object {
        val closeButtonTag = TestTagSemantics(8)
        val closeCrossTag = TestTagSemantics(0)
        val logoutWarningTag = TestTagSemantics(1)
        val cancelLogoutTag = TestTagSemantics(2)
        val doLogoutTag = TestTagSemantics(3)
        val multipleSessionsTag = TestTagSemantics(4)
        val startNewLoginTag = TestTagSemantics(5)
        val singleSessionTag = TestTagSemantics(6)
        val otherEmailLinkTag = TestTagSemantics(7)
    }
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Any index outside 0..7, including the 8 of closeButtonTag, falls to the else branch and
        // yields closeButton.
        val name = when (index) {
            0 -> "closeCross"
            1 -> "logoutWarningPopup"
            2 -> "cancelLogout"
            3 -> "doLogout"
            4 -> "multipleSessionsPopup"
            5 -> "startNewLogin"
            6 -> "singleSessionPopup"
            7 -> "startNewLogin"
            else -> "closeButton"
        }
        semanticsPropertyReceiver.testTag = name
    }
}
