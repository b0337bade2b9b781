package app.auth3

import app.privovan.result.Result
import app.collection2.ProfileSyncCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/*
 * SessionManager2.login waits here, unchanged but for being an extension: its body runs in the
 * multi-kind coroutine class (ProfileSyncCoroutine) and returns the two-type Result<Tokens,
 * LoginError>, none of which is in the build. It goes back into the class when they come.
 */
suspend fun SessionManager2.login(username: String, password: String): Result<Tokens, LoginError> {
    // Logging in while a session exists throws IllegalStateException.
    if (ensureSession()) {
        throw IllegalStateException("Not allowed to login on release builds or with active session")
    }
    return withContext(profileStore.context as CoroutineDispatcher,
        ProfileSyncCoroutine(profile_ = profileStore, username_ = username, password_ = password)
    ).mapResult { (accessToken, _) -> accessToken.fetchAccessTokens().getOrThrow() }
}
