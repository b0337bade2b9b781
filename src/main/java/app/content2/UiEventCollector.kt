/*
 * Collects two flows for HomeViewModel, with index choosing the behaviour. Index 0 reads startup
 * results and turns each successful startup state into a value on one of the view model's state
 * holders; failure results are ignored. Any other index copies each Boolean it receives into
 * pendingTabSelection.
 */
package app.content2

import app.logging.Logger2
import app.privovan.result.Result
import app.privovan.result.Success
import app.startup.NotificationPrompt
import app.startup.OwnerStartup
import app.startup.RatingPrompt
import app.startup.StartupState
import app.startup.StartupStates
import app.startup.SurveyStartup
import featuredialog.BirthdayContent
import ui.text.LiteralText
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.presentation.HomeViewModel

/**
 * Flow collectors for [HomeViewModel].
 */

class UiEventCollector(private val viewModel: HomeViewModel, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                val state = value as Result<*>
                (state as? Success<*>)?.let { success ->
                    // The startup state is app.startup.StartupState, the name its repository uses
                    // (elsewhere named app.auth2.AuthFailure, with BirthdayInfo its owner's
                    // message).
                    val authFailure = success.value as StartupState
                    // An OwnerStartup becomes birthday dialog content: each text is wrapped as
                    // literal text, and a null image URL is replaced by an empty string.
                    if (authFailure is OwnerStartup) {
                        Logger2.log("Showing birthday dialog...")
                        viewModel.profileState.value =
                            BirthdayContent(
                                LiteralText(authFailure.title),
                                LiteralText(authFailure.subtitle),
                                LiteralText(authFailure.message),
                                LiteralText(authFailure.buttonLabel),
                                authFailure.imageUrl ?: "",
                                authFailure.payload
                            )
                    } else if (authFailure == RatingPrompt) {
                        // RatingPrompt and NotificationPrompt are matched by equality, not type.
                        // Each one sets Unit on its holder: navigateToProfile here, and
                        // libraryTarget for the notification request.
                        Logger2.log("Requesting play store rating...")
                        viewModel.navigateToProfile.value = Unit
                    } else if (authFailure == NotificationPrompt) {
                        Logger2.log("Requesting Notification permission...")
                        viewModel.libraryTarget.value = Unit
                    } else if (authFailure is SurveyStartup) {
                        Logger2.log("Requesting content survey...")
                        viewModel.notificationTarget.value = authFailure
                    } else if (authFailure != StartupStates.Default) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                // A non-Boolean value throws ClassCastException here, as a non-Result value does
                // for index 0.
                val selected = value as Boolean
                viewModel.pendingTabSelection.value = selected
            }
        }
    }
}
