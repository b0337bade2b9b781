package app.coroutine2

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import app.viewmodel.factories.FactoryDispatchLambda
import auth.chrometabs.CustomTabsConnection
import customtabs.TabsCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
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
        // The other kinds, and the default (the config load), wait unchanged in
        // BranchingSuspendLambdaWaiting.kt; until they come back they throw AssertionError.
        return when (kind) {
            14 -> {
                val launcher = second as TabLaunchLambda
                val context = launcher.context as Context
                val scope = receiver as ProducerScope<Any?>
                val callback = TabsCallback(9, scope)
                val connection = CustomTabsConnection(callback, launcher, scope)

                // The default browser is the only candidate for a Custom Tabs service, the first
                // that also exports it wins (androidx.browser's getPackageName, which the first
                // commit held inline: on API 30 and above it warns when none resolves). Without
                // one, the producer fails, and the login falls back to its WebView.
                val packageName: String? = CustomTabsClient.getPackageName(context, null)

                // The connection gets the application context, then the service is bound
                // (androidx.browser's bindCustomTabsService, held inline too).
                CustomTabsClient.bindCustomTabsService(context, packageName!!, connection)
                // This keeps the producer suspended until its channel closes, then unbinds the
                // connection through the given action.
                scope.awaitClose(FactoryDispatchLambda(launcher, connection, 17) as () -> Unit)
                Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
