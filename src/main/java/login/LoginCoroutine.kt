/*
 * Runs one of two coroutine bodies for LoginViewModel, chosen by kind: 0 tries to log in with the
 * saved credentials, and any other value collects the orientation tracker's tablet state into a
 * TaskLambda. When either credential is missing, the login body launches a kind-1 instance
 * instead. It runs on viewModelScope with the injected dispatcher and is stored in viewModel.job.
 */
package login

import androidx.lifecycle.viewModelScope
import app.flow.TaskLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    private suspend fun startLogin() {
        val username: String? = this.viewModel.username
        val password: String? = this.viewModel.password
        if (username != null && password != null) {
            LoginViewModel.suspendPerformLogin(
                this.viewModel,
                username,
                password,
            )
            return
        }
        // The stored job is cancelled before it is replaced, so a repeat call doesn't leave the
        // earlier stored collector running beside the new one.
        val job: Job? = this.viewModel.job
        job?.cancel()
        this.viewModel.job =
            this.viewModel.viewModelScope.launch(
                this.viewModel.scope,
                block = LoginCoroutine(this.viewModel, 1),
            )
    }

    private suspend fun collectVisibility() {
        this.viewModel.orientationTracker.tabletState.collect(
            TaskLambda(
                11,
                this.viewModel,
            ),
        )
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (this.kind == 0) {
            startLogin()
        } else {
            collectVisibility()
        }
    }
}
