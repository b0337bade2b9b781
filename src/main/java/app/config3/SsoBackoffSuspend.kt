package app.config3

import app.auth6.SessionInfo
import auth3.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

// 30 days
private const val ONE_MONTH_IN_SECONDS = 2592000

object SsoBackoffSuspend {
    suspend fun fetchSessionInBackground(pipSession: SessionInfo): LoginResult =
        withContext(Dispatchers.IO) {
            PipOidcClient.ssoSessionService.loginWithSession(pipSession)
        }

    suspend fun setSsoBackoff(pipSession: SessionInfo) {
        PipOidcClient.ssoBackoffManager.prefs.edit()
            .putLong("ssoBackoffDate", System.currentTimeMillis() / 1000L + ONE_MONTH_IN_SECONDS)
            .apply()

        // This blocks the calling thread until the login returns.
        val loginResult = runBlocking(Dispatchers.IO) {
            fetchSessionInBackground(pipSession)
        }

        PipOidcClient.ssoSessionDialogResultCallback(loginResult)
    }
}
