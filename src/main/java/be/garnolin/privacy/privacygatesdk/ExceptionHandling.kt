/*
 * Provides a package-level coroutine exception handler that logs uncaught coroutine exceptions
 * under the SDK's log tag.
 */
package be.garnolin.privacy.privacygatesdk

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal val exceptionHandler: CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("PRIVACY_GATE_SDK", "Uncaught exception in coroutine", exception)
        }
    }
