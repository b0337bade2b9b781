package app.content2

import app.auth2.AuthFailure
import app.auth2.BirthdayInfo
import featuredialog.BirthdayContent
import app.privovan.result.Result
import app.privovan.result.Success
import ui.text.LiteralText
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.presentation.HomeViewModel

/**
 * Flow collectors for [HomeViewModel].
 */

class UiEventCollector(private val viewModel: HomeViewModel, private val index: Int) : FlowCollector<Any?> {
    /**
     * Index 0 expects Result values; any other index expects a Boolean for the pending tab
     * selection.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                val state = value as Result<*>
                (state as? Success<*>)?.let { success ->
                    val authFailure = success.value as AuthFailure
                    if (authFailure is BirthdayInfo) {
                        qj0.d_2.a.g("Showing birthday dialog...")
                        // A missing imageUrl is replaced with an empty string.
                        viewModel.profileState.i(
                            BirthdayContent(
                                LiteralText(authFailure.title),
                                LiteralText(authFailure.subtitle),
                                LiteralText(authFailure.message),
                                LiteralText(authFailure.buttonLabel),
                                authFailure.imageUrl ?: "",
                                authFailure.payload
                            )
                        )
                    } else if (authFailure == AuthFailure.Rating) {
                        qj0.d_2.a.g("Requesting play store rating...")
                        viewModel.navigateToProfile.i(Unit)
                    } else if (authFailure == AuthFailure.Notification) {
                        qj0.d_2.a.g("Requesting Notification permission...")
                        viewModel.libraryTarget.i(Unit)
                    } else if (authFailure is AuthFailure.Survey) {
                        qj0.d_2.a.g("Requesting content survey...")
                        viewModel.notificationTarget.i(authFailure)
                    } else if (authFailure != AuthFailure.Other) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val selected = value as Boolean
                viewModel.pendingTabSelection.i(selected)
            }
        }
    }
}
