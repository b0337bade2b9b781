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
    /**
     * Index 0 expects Result values of the startup state; any other index expects a Boolean: whether
     * the players are shown.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                val state = value as Result<*>
                (state as? Success<*>)?.let { success ->
                    val startupState = success.value as StartupState
                    if (startupState is OwnerStartup) {
                        Logger2.log("Showing birthday dialog...")
                        // A missing imageUrl is replaced with an empty string.
                        viewModel.profileState.value =
                            BirthdayContent(
                                LiteralText(startupState.title),
                                LiteralText(startupState.subtitle),
                                LiteralText(startupState.message),
                                LiteralText(startupState.buttonLabel),
                                startupState.imageUrl ?: "",
                                startupState.payload
                            )
                    } else if (startupState == RatingPrompt) {
                        Logger2.log("Requesting play store rating...")
                        viewModel.navigateToProfile.value = Unit
                    } else if (startupState == NotificationPrompt) {
                        Logger2.log("Requesting Notification permission...")
                        viewModel.libraryTarget.value = Unit
                    } else if (startupState is SurveyStartup) {
                        Logger2.log("Requesting content survey...")
                        viewModel.notificationTarget.value = startupState.url
                    } else if (startupState != StartupStates.Default) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val visible = value as Boolean
                viewModel.pendingTabSelection.value = visible
            }
        }
    }
}
