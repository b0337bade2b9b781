package auth.chrometabs

// auth/chrometabs/CustomTabsConnection.kt as the first commit has it, set aside whole and unchanged
// (s9, signin), below: its onServiceConnected held androidx.browser's code inline (CustomTabsServiceConnection's
// application-context check and its binder-to-client wrapping, CustomTabsClient.newSession's
// callback wrapper and session, warmup, CustomTabsIntent.Builder's extras), under shortened names
// (b.d_2 ICustomTabsService, b.b_2 its binder proxy, t.b_2 the client's callback
// wrapper, t.d_2 CustomTabsSession, t.c_2 CustomTabsIntent.Builder). The class in the build
// extends the real CustomTabsServiceConnection and calls the real client and builder, as the
// binding in BranchingSuspendLambda kind 14 (CustomTabsClient.bindCustomTabsService) needs; the
// proxy, the wrapper and the session's constructor are not public in the library, so these lines can't be mended to it. Its
// launch parameters and login events (launch.LaunchParams, login.LoginEvents, LoginEventsImpl)
// are held nowhere: the build passes the launcher (tablaunch.TabLaunchLambda) and the custom-tab
// flow's ProducerScope, into which the intent is sent.


import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import customtabs.TabsCallback
import launch.LaunchParams
import login.LoginEvents
import login.LoginEventsImpl
import java.net.URL

class CustomTabsConnection(
    val scope: TabsCallback,
    val launchParams: LaunchParams,
    val loginHandler: LoginEvents,
) : ServiceConnection {

    var context: Context? = null

    override fun onServiceConnected(name: ComponentName, service: IBinder?) {
        // Binding before a context is set fails fast here instead of continuing without one.
        if (context == null) {
            throw IllegalStateException(
                "Custom Tabs Service connected before an application" +
                        "context has been provided."
            )
        }
        var sessionId: t.d_2? = null
        var sessionRegistrationFailed = false
        val tabsService: b.d_2? = service?.let {
            val local = it.queryLocalInterface(b.d_2.b_3)
            // A binder from the same process is used directly; a remote binder is wrapped in a
            // b.b_2 proxy.
            if (local != null && local is b.d_2) local else b.b_2().apply { g = it }
        }
        val configuredContext = launchParams.context as Context
        val sessionCallback = t.b_2(scope)
        try {
            // A session exists only if registering the callback returns true. A RemoteException
            // leaves sessionId null, and the intent is posted without a session.
            if ((tabsService as b.b_2).g(sessionCallback)) {
                sessionId = t.d_2(sessionCallback, name, 0)
            }
        } catch (_: RemoteException) {
            sessionRegistrationFailed = true
        }
        // Failure of this call is ignored, so the launch intent is still built.
        try {
            (tabsService as b.b_2).p()
        } catch (_: RemoteException) {
        }

        val colorPrimary = launchParams.colorRes
        // OR-ing in 0xFF000000 makes the top toolbar fully opaque, e.g. 0x00336699 becomes
        // 0xFF336699. The bottom color keeps its own alpha.
        val tabTopColor = configuredContext.getColor(colorPrimary) or 0xFF000000.toInt()
        val tabBottomColor = configuredContext.getColor(colorPrimary)

        val launchIntent =
            (t.c_2(sessionId).apply {
                a.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)

                val colorBundle = Bundle().apply {
                    putInt("android.support.customtabs.extra.TOOLBAR_COLOR", tabTopColor)
                    putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", tabBottomColor)
                }
                d = colorBundle

                // Share state off
                e_3 = 2
                a.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
            }
                .a()
                .F as Intent).apply {
                    data =
                        Uri.parse((launchParams.url as URL).toURI().toString())

                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
        // The intent reaches the login handler when a session was created or registration threw.
        if (sessionId != null || sessionRegistrationFailed) {
            (loginHandler as LoginEventsImpl).actions.post(ChromeTabIntent(launchIntent))
        }
    }

    /**
     * Disconnection is ignored; a session already posted is not withdrawn.
     */
    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
