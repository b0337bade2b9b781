package app.coroutine2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.browser.customtabs.CustomTabsClient
import app.homepage.HomepageViewModel
import app.viewmodel.factories.FactoryDispatchLambda
import auth.chrometabs.CustomTabsConnection
import customtabs.TabsCallback
import featuredialog.BirthdayContent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.Logger as AppLog
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import tablaunch.TabLaunchLambda

/**
 * Suspend block that runs one of several tasks, chosen by [kind], on the objects it was created with.
 */
class BranchingSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * This leaves first null. Kinds that cast first to a non-null type need the primary
     * constructor. Kind 4 accepts a null first.
     */
    constructor(second: Any?, completion: Continuation<*>?, kind: Int) : this(null, second, completion, kind)

    override suspend fun invoke(receiver: Any?): Any? {
        // The other kinds, and the default (the config load), wait in
        // BranchingSuspendLambdaWaiting.kt; until they come back they throw AssertionError.
        return when (kind) {
            14 -> {
                val launcher = second as TabLaunchLambda
                val context = launcher.context as Context
                val scope = receiver as ProducerScope<Any?>
                val callback = TabsCallback(9, scope)
                val connection = CustomTabsConnection(callback, launcher, scope)
                val packageManager: PackageManager = context.packageManager

                // The default browser is the only candidate for a Custom Tabs service
                var packages = ArrayList<String>()
                // The list holds at most one entry: the package of the default handler for a plain
                // http VIEW intent. If nothing resolves, the list stays empty and no package is
                // chosen.
                val defaultHandler: ResolveInfo? =
                    packageManager.resolveActivity(Intent("android.intent.action.VIEW", Uri.parse("http://")), 0)
                if (defaultHandler != null) {
                    val handlerPackage = defaultHandler.activityInfo.packageName
                    packages = ArrayList(packages.size + 1)
                    packages.add(handlerPackage)
                }
                val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
                var packageName: String? = null
                // The first candidate that also exports the Custom Tabs service wins.
                for (candidate in packages) {
                    serviceIntent.setPackage(candidate)
                    if (packageManager.resolveService(serviceIntent, 0) != null) {
                        packageName = candidate
                        break
                    }
                }
                // The warning is logged only on API 30 and above, where package visibility can
                // keep the browser's service from resolving. Binding is still attempted
                // afterwards.
                if (packageName == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Log.w(
                        "CustomTabsClient",
                        "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName."
                    )
                }

                // The inline bind (the application context set on the connection,
                // then the explicit service intent bound) waits in BranchingSuspendLambdaWaiting.kt:
                // the connection's setApplicationContext is package-private in androidx.browser, so
                // its bindCustomTabsService does those steps (it too throws for a null package).
                CustomTabsClient.bindCustomTabsService(context, packageName!!, connection)
                // This keeps the producer suspended until its channel closes, then unbinds the
                // connection through the given action.
                scope.awaitClose(FactoryDispatchLambda(launcher, connection, 17) as () -> Unit)
                Unit
            }
            27 -> {
                val content = first as FeatureDialogContent
                // Any other dialog content is only logged; no action is taken.
                if (content is BirthdayContent) {
                    AppLog.debug("User clicked on the button on the Birthday popup... Processing event")
                    (second as HomepageViewModel).interactionDelegate.openReader(content.payload)
                } else {
                    AppLog.warn("Unsupported dialog type... Ignoring it")
                }
                Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
