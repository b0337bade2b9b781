package app.auth2

// Kind 1 of app/auth2/OidcSuspendLambda.kt moved aside unchanged (s18, signin): its block,
// `SessionTokenSuspend(1)`, is a continuation form of the object app.config3.SessionTokenSuspend
// that is held nowhere (the object's two steps, refreshSession and refreshTokens, answer a session
// status and a token status, where this step answers an auth3.AuthResult: an authorization code or
// its failure, which no file of the first commit makes), and no line tells what the block does.
// It goes back into OidcSuspendLambda.invoke (whose afterLockedAuth, in, it calls) when that step
// is in.

// OidcSuspendLambda: the imports of the piece below
import app.config3.PipOidcClient
import app.config3.SessionTokenSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// OidcSuspendLambda kind 1
            1 -> {
                val m = PipOidcClient.sessionMutex
                // Runs on the IO dispatcher.
                val r = withContext(
                    Dispatchers.IO,
                    SessionTokenSuspend(1),
                )
                return afterLockedAuth(r)
            }
