package amalia.auth.gate

import android.content.Context
import app.navigation2.AuthActionQueue
import app.strings.TextResolver
import kotlinx.coroutines.CoroutineDispatcher

/*
 * Held nowhere in the first commit; written from their caller (AuthGateFlow, which reads them on
 * OverlayActivity): what the overlay's lazies hold, and where its messages come from.
 */

/** The dispatcher the gate's action runs on (OverlayActivity.analyticsLazy). */
internal val OverlayActivity.dispatcher: CoroutineDispatcher
    get() = (analyticsLazy as Lazy<*>).value as CoroutineDispatcher

/** The queue the gate hands on (OverlayActivity.navigatorLazy: the subclass's navigator). */
internal fun OverlayActivity.actionQueue(): AuthActionQueue = (navigatorLazy as Lazy<*>).value as AuthActionQueue

/** Where the gate's messages are shown once it has finished: the application and its texts. */
internal val OverlayActivity.amaliaNavigator: OverlayConfig
    get() = applicationContext.let { context: Context -> OverlayConfig(context, TextResolver(context)) }
