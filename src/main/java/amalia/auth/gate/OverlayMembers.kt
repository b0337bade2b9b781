package amalia.auth.gate

import android.content.Context
import app.navigation2.AuthActionQueue
import app.strings.TextResolver
import kotlinx.coroutines.CoroutineDispatcher

/*
 * What the overlay's lazies hold, and where its messages come from; AuthGateFlow reads them on
 * OverlayActivity.
 */

/** The dispatcher the gate's action runs on (OverlayActivity.analyticsLazy). */
internal val OverlayActivity.dispatcher: CoroutineDispatcher
    get() = (analyticsLazy as Lazy<*>).value as CoroutineDispatcher

/** The queue the gate hands on (OverlayActivity.navigatorLazy: the subclass's navigator). */
internal fun OverlayActivity.actionQueue(): AuthActionQueue = (navigatorLazy as Lazy<*>).value as AuthActionQueue

/** Where the gate's messages are shown once it has finished: the application and its texts. */
internal val OverlayActivity.amaliaNavigator: OverlayConfig
    get() = applicationContext.let { context: Context -> OverlayConfig(context, TextResolver(context)) }
