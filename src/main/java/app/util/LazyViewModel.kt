package app.util

import app.auth3.SessionManager2
import app.profile2.ProfileRepository
import kotlin.coroutines.CoroutineContext
import interceptor.AuthInterceptor
import privacy.PrivacyStore

/**
 * What the start of the app decides its first screen from: privacy consent, the account and its
 * profiles. The decision itself is onboarding's navigateAfterOnboarding, run on [dispatcher].
 */
class LazyViewModel(
    val navigator: AuthInterceptor,
    val privacyRepository: PrivacyStore,
    val accountRepository: SessionManager2,
    val profileRepository: ProfileRepository,
    val dispatcher: CoroutineContext,
)
