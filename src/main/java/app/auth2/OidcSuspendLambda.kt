/*
 * A suspend function object whose behaviour is chosen by kind: kind 0 reports whether its argument
 * is a positive number, kind 1 throws AssertionError, and any other kind logs an error and returns
 * Unit.
 */
package app.auth2

import android.util.Log
import app.config3.PipOidcClient
import auth3.AuthFailure
import auth3.AuthResult

internal class OidcSuspendLambda(
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must be a Number or the cast throws; for example, 3 gives true,
                // while 0 or -2.5 gives false.
                return (p1 as Number).toInt() > 0
            }
            // Kind 1 waits in OidcSuspendLambdaWaiting.kt; until it comes back it throws.
            1 -> throw AssertionError(kind)
            else -> {
                val mutex = PipOidcClient.sessionMutex
                Log.e("PIPOIDC_MODULE", "No callback set for logout")
                return Unit
            }
        }
    }

    /**
     * The argument is cast to AuthResult, so any other type throws ClassCastException; a failure
     * and a success are both returned unchanged.
     */
    private fun afterLockedAuth(result: Any?): Any? {
        val authResult = result as AuthResult
        if (authResult is AuthFailure) {
            // Reading the lateinit service throws when it was never initialised.
            PipOidcClient.analyticsService
            "clientId" + PipOidcClient.clientId
            return result as AuthResult
        }
        return result as AuthResult
    }
}
