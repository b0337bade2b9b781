/*
 * Exposes the generated binding's inflate as a function value for inflating the QR code activity's
 * layout.
 */
package app.privovan.qr

import android.view.LayoutInflater
import nl.garnolin.donaldduck.presentation.databinding.ActivityPrivoVanQrCodeBinding

internal class QrCodeBindingInflater {

    companion object {
        val INFLATE: (LayoutInflater) -> ActivityPrivoVanQrCodeBinding = ActivityPrivoVanQrCodeBinding::inflate
    }
}
