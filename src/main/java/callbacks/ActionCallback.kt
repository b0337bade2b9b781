package callbacks

import androidx.activity.OnBackPressedCallback

/** Held nowhere in the first commit; written from OverlayBottomSheetFragment: runs [action] on a back press. */
class ActionCallback(private val action: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = action()
}
