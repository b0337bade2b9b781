package app.privovan.qr

import android.view.View
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity

// kind 0 toggles full screen brightness, any other kind renders the QR code state
internal class QrCodeStateHandler(
    private val kind: Int,
    private val activity: PrivoVanQrCodeActivity
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Throws if p1 is null or not a Boolean, so kind 0 must only receive Booleans.
                val value = p1 as Boolean
                val window = activity.window
                val attributes = activity.window.attributes
                // NONE hands brightness back to the system setting instead of pinning a level.
                attributes.screenBrightness = if (value) BRIGHTNESS_OVERRIDE_FULL else BRIGHTNESS_OVERRIDE_NONE
                // Changing the attributes object alone has no effect; assigning it back applies
                // it.
                window.attributes = attributes
            }
            // The other kind, rendering a QR code result, waits in QrCodeStateHandlerWaiting.kt.
            else -> throw AssertionError(kind)
        }
    }
}
