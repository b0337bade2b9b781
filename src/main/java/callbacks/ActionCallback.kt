package callbacks

import androidx.activity.OnBackPressedCallback

/** Runs [action] on a back press (OverlayBottomSheetFragment's). */
class ActionCallback(private val action: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = action()
}
