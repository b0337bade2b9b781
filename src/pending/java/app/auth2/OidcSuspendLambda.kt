package app.auth2

import android.util.Log
import app.config3.PipOidcClient
import app.config3.SessionTokenSuspend
import auth3.AuthFailure
import auth3.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OidcSuspendLambda(
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        // kind picks the branch; values other than 0 and 1 only log and return Unit.
        when (kind) {
            0 -> {
                // Fractions are truncated first, so 0.5 gives false; a non-Number p1 throws.
                return (p1 as Number).toInt() > 0
            }
            1 -> {
                val m = PipOidcClient.sessionMutex
                // Runs on the IO dispatcher.
                val r = withContext(
                    Dispatchers.IO,
                    SessionTokenSuspend(1),
                )
                return afterLockedAuth(r)
            }
            else -> {
                val m = PipOidcClient.sessionMutex
                Log.e("PIPOIDC_MODULE", "No callback set for logout")
                return Unit
            }
        }
    }

    private fun afterLockedAuth(r: Any?): Any? {
        // A non-AuthResult throws ClassCastException here.
        val failure = r as AuthResult
        if (failure is AuthFailure) {
            // Reading the lateinit service throws when it was never initialised.
            PipOidcClient.analyticsService
            "clientId" + PipOidcClient.clientId
            return r as AuthResult
        }
        return r as AuthResult
    }
}
