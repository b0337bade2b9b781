// SecureWindowLifecycleCallbacks.onActivityCreated, the `when (activity)` branch for the reader and
// the PrivoVan QR code screens (not in the build yet), unchanged; it goes back above the `else`
// branch, with the two imports below, when both activities come in.
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity

                is ReaderActivity, is PrivoVanQrCodeActivity ->
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
