package onboarding

import activities.newIntent
import android.content.Intent
import intents.createIntent
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.domain.logging.logWarning
import nl.garnolin.donaldduck.presentation.onboarding.privacy.CookiesActivity
import nl.garnolin.donaldduck.presentation.onboarding.status.SubscriptionStatusActivity
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import startup.StartupRouter
import timber.log.Timber

/**
 * Checks run in priority order, and each branch starts one screen and stops.
 */
internal suspend fun StartupRouter.navigateAfterOnboarding(deepLink: String?) {
    // Start the next screen as a fresh task.
    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // Cookie consent comes before everything else, and the deep link is dropped here.
    if (privacyRepository.shouldShowCookieConsent()) {
        val context = navigator.context
        context.startActivity(
            createIntent(context, CookiesActivity::class.java, flags = flags),
            navigator.activityOptions
        )
        return
    }
    if (accountRepository.isLoggedIn() && privacyRepository.hasAcceptedPrivacy()) {
        if (deepLink != null) {
            navigator.openMain(deepLink)
            return
        }
        // Any profile count other than one goes to the profile picker.
        if (profileRepository.getProfileCount() == 1) {
            navigator.openMain(null)
        } else {
            val context = navigator.context
            context.startActivity(ProfileOverviewActivity.newIntent(context), navigator.activityOptions)
        }
        return
    }
    // Reached when not both logged in and privacy-accepted; an active subscription still opens
    // main with the deep link.
    if (accountRepository.subscriptionRepository.hasActiveSubscription()) {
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
    // The user is logged in here, since the check above returned otherwise.
    if (!privacyRepository.hasAcceptedPrivacy()) {
        // Logged in without privacy consent: report it and send the user back to login.
        Timber.tag("Privacy").logWarning(FirebaseWarning.PrivacyGateWarning)
        navigator.openLogin("login")
    } else {
        val context = navigator.context
        context.startActivity(
            createIntent(context, SubscriptionStatusActivity::class.java, flags = flags),
            navigator.activityOptions
        )
    }
}
