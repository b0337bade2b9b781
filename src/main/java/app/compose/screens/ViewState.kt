package app.compose.screens

import image.Style
import ui.text.DebugValue

/**
 * Flags default to false and optional texts to null, so callers pass only what they set.
 */
data class ViewState(
    val toolbar: DebugValue?,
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
    val isLoading: Boolean = false,
    // Set by ActionInvoker kinds 0 and 5, which no file makes; no screen of the build reads them.
    val avatarPickerVisible: Boolean = false,
    val showHeading: Boolean = true
) {
    /** The screen's title (the profile tab's title). */
    val title: DebugValue? get() = toolbar

    /** Whether the birthday picker shows. */
    val showDatePicker: Boolean get() = isDatePickerOpen

    /** A failed save is told in a dialog until it is dismissed. */
    val toast: DebugValue? get() = saveError
}

/** The profile edit screen's state: the view model's [ViewState]. */
typealias ProfileEditState = ViewState
