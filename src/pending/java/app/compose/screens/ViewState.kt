package app.compose.screens

import image.Style
import ui.text.DebugValue

/**
 * Flags default to false and optional texts to null, so callers pass only what they set.
 */
data class ViewState(
    val toolbar: DebugValue,
    val picture: Style?,
    val name: DebugValue?,
    val birthday: DebugValue?,
    val action: DebugValue,
    val inputError: DebugValue? = null,
    val saveError: DebugValue? = null,
    val isActionEnabled: Boolean = false,
    val hasMenuItemActions: Boolean = false,
    val isDatePickerOpen: Boolean = false,
    val timestamp: Long? = null,
    val isLoading: Boolean = false
)
