package nl.garnolin.donaldduck.presentation.profile.debug.main.dtos

/**
 * A row of the developer menu; a switch row tells whether it is on
 * (app.debug.ToggleDebugItemCoroutine reads it).
 */
sealed class DebugItem {
    data class ToggleDebugItem(val enabled: Boolean) : DebugItem()
}
