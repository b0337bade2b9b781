// SecureWindowLifecycleCallbacks, the branch of the when in onActivityCreated for the reader and
// the QR code (ReaderActivity, PrivoVanQrCodeActivity: both wait in src/pending/java), moved aside
// unchanged; until it comes back those activities take the else branch (FLAG_SECURE cleared).
// (Imports: nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity,
// nl.garnolin.donaldduck.presentation.reader.ReaderActivity)
                is ReaderActivity, is PrivoVanQrCodeActivity ->
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
