/*
 * Serves as a one-argument callback whose kind is set by eventType, and only kind 2 acts: it
 * forwards a single-session dialog's SSO outcome to PipOidcClient and then finishes that activity.
 * Cancelled, done and closed emit the owner marker, an error emits EmptyMarker, and any other
 * event or kind changes nothing.
 */
package handlers

import android.app.Activity
import kotlin.jvm.functions.Function1
import markers.EmptyMarker
import auth3.SerializableMarker
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import app.config3.PipOidcClient
import ssoresult.SsoResultCancelled
import ssoresult.SsoResultClosed
import ssoresult.SsoResultDone
import ssoresult.SsoResultError
import kotlin.jvm.internal.Lambda

class MultiActionCallback(
    val owner: Any?,
    val typeMatcher: Any?,
    val eventType: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        return when (eventType) {
            2 -> {
                val act: Activity = typeMatcher as SsoSingleSessionDialogActivity
                if (event == SsoResultCancelled || event == SsoResultDone || event == SsoResultClosed) {
                    // A null owner throws here, so the activity is not finished.
                    PipOidcClient.emitResult((owner as SerializableMarker?)!!)
                    act.finish()
                } else if (event == SsoResultError) {
                    PipOidcClient.emitResult(EmptyMarker)
                    act.finish()
                }
                Unit
            }
            else -> Unit
        }
    }
}
