package nl.garnolin.donaldduck.presentation.profile.debug.main.dtos

/**
 * Held nowhere in the first commit; written from its caller (app.debug.ToggleDebugItemCoroutine):
 * a row of the developer menu; a switch row tells whether it is on.
 */
sealed class DebugItem {
    data class ToggleDebugItem(val enabled: Boolean) : DebugItem()
}
