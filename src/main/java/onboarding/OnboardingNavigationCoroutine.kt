/*
 * Picks the screen that follows onboarding by checking consent, login, profile and tier state in a
 * fixed order, and the first matching check starts its destination and returns. Only the paths
 * into the main screen pass the deep link on.
 */
package onboarding

import android.content.Intent
import app.intents.createIntent
import app.auth3.TokenStore
import logging.Logger
import nl.garnolin.donaldduck.domain.logging.reportPrivacyGate
import nl.garnolin.donaldduck.presentation.onboarding.privacy.CookiesActivity
import nl.garnolin.donaldduck.presentation.onboarding.status.SubscriptionStatusActivity
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import startup.StartupRouter

internal suspend fun StartupRouter.navigateAfterOnboarding(deepLink: String?) {
    // Start the next screen as a fresh task.
    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // The consent screen comes before everything else, even for a logged-in user with a deep link.
    if (privacyRepository.hasNotShownConsentScreen()) {
        val context = navigator.context
        context.startActivity(
            createIntent(context, CookiesActivity::class.java, flags = flags),
            navigator.activityOptions
        )
        return
    }
    if (accountRepository.isLoggedIn() && privacyRepository.hasConsent()) {
        // A deep link skips profile selection. Without one, exactly one profile opens main
        // directly, while zero or several profiles (a count of 0 or 3, say) open the profile
        // overview.
        if (deepLink != null) {
            navigator.openMain(deepLink)
            return
        }
        if (profileRepository.getProfileCount() == 1) {
            navigator.openMain(null)
        } else {
            val context = navigator.context
            context.startActivity(ProfileOverviewActivity.getIntent(context).addFlags(flags), navigator.activityOptions)
        }
        return
    }
    // This is reached only when the user is not logged in or lacks consent, and a set tier flag
    // opens main anyway. The cast requires the storage to be a TokenStore and throws for any other
    // type.
    if ((accountRepository.authenticationStorage as TokenStore).getTierFlag()) {
        navigator.openMain(deepLink)
        return
    }
    if (!accountRepository.isLoggedIn()) {
        val context = navigator.context
        context.startActivity(
            createIntent(context, SubscriptionStatusActivity::class.java, flags = flags),
            navigator.activityOptions
        )
        return
    }
    if (!privacyRepository.hasConsent()) {
        // Logged in without privacy consent: report it and send the user back to login.
        Logger.tag("Privacy")
        Logger.reportPrivacyGate()
        navigator.openLogin("login")
    } else {
        val context = navigator.context
        context.startActivity(
            createIntent(context, SubscriptionStatusActivity::class.java, flags = flags),
            navigator.activityOptions
        )
    }
}
