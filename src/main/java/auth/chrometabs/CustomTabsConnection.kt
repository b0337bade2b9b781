package auth.chrometabs

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import customtabs.TabsCallback
import kotlinx.coroutines.channels.ProducerScope
import tablaunch.TabLaunchLambda
import java.net.URL

/**
 * The connection to the browser's Custom Tabs service (androidx.browser's
 * CustomTabsServiceConnection, whose onServiceConnected fails fast when the service connects before
 * an application context was provided, and hands on the service's client): it opens a session and
 * posts the intent of the login's tab into the custom-tab login's flow ([loginHandler]).
 */
class CustomTabsConnection(
    val scope: TabsCallback,
    val launchParams: TabLaunchLambda,
    val loginHandler: ProducerScope<Any?>,
) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        // A session exists only if registering the callback succeeds. A RemoteException leaves it
        // null, and the intent is posted without a session.
        val sessionId: CustomTabsSession? = client.newSession(scope)
        val configuredContext = launchParams.context
        // Failure of this call is ignored, so the launch intent is still built.
        client.warmup(0)

        val colorPrimary = launchParams.colorRes
        // OR-ing in 0xFF000000 makes the top toolbar fully opaque, e.g. 0x00336699 becomes
        // 0xFF336699. The bottom color keeps its own alpha.
        val tabTopColor = configuredContext.getColor(colorPrimary) or 0xFF000000.toInt()
        val tabBottomColor = configuredContext.getColor(colorPrimary)

        val launchIntent =
            (CustomTabsIntent.Builder(sessionId).apply {
                setUrlBarHidingEnabled(true)

                setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(tabTopColor)
                        .setSecondaryToolbarColor(tabBottomColor)
                        .build()
                )

                // Share state off
                setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            }
                .build()
                .intent).apply {
                    data =
                        Uri.parse((launchParams.url as URL).toURI().toString())

                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
        // The intent reaches the login handler with or without a session.
        loginHandler.trySend(ChromeTabIntent(launchIntent))
    }

    /**
     * Disconnection is ignored; a session already posted is not withdrawn.
     */
    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
