/*
 * Sets or clears the window's FLAG_SECURE, which keeps content out of screenshots and non-secure
 * displays, once per activity at creation. When the constructor flag is true, every activity has
 * it cleared. When it is false, only reader and QR-code screens get it.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity

class SecureWindowLifecycleCallbacks(
    private val secure: Boolean
) : Application.ActivityLifecycleCallbacks {

    /**
     * Acting only here means activities created before these callbacks were registered keep their
     * window flags.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (secure) {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            // `is` also matches subclasses of ReaderActivity and PrivoVanQrCodeActivity. Only
            // these get FLAG_SECURE, and all others have it cleared.
            when (activity) {
                is ReaderActivity, is PrivoVanQrCodeActivity ->
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                else -> activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
