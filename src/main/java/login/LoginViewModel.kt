/*
 * Hilt view model for login. It reads username and password from SavedStateHandle and starts a
 * kind-0 LoginCoroutine as soon as it is built. uiState starts at Loading, and errorState doubles
 * as the privacy-request flow. performLogin stores a privacy preference, then either reuses an
 * existing session or logs in before sending a SignInRunner. Every coroutine is launched on
 * viewModelScope with the injected dispatcher, so all of them stop when the view model is cleared.
 */
package login

import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.SessionManager2 as AuthenticationRepository
import app.consent3.ConsentStore
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dispatch2.Dispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.coroutines4.DuckSuspendLambda
import orientation.OrientationTracker
import privacy.PrivacyStore
import app.profile2.ProfileRepository
import push.PushRegistrar
import app.privovan.result.Loading
import app.privovan.result.Result
import app.tags4.TagTaskLambda

@HiltViewModel
internal class LoginViewModel
    @Inject
    constructor(
        val authenticationRepository: AuthenticationRepository,
        val profileRepository: ProfileRepository,
        val pushRepository: PushRegistrar,
        val privacyStore: ConsentStore,
        val orientationTracker: OrientationTracker,
        val dispatcher: Dispatcher,
        val tracker: AnalyticsTracker,
        savedStateHandle: SavedStateHandle,
        val scope: CoroutineDispatcher,
    ) : ViewModel() {
        // Set by LoginCoroutine to the tablet-state collector, so it can be cancelled before a new
        // one replaces it.
        var job: Job? = null
        val uiState: MutableStateFlow<Result<LoginSettings>>
        val errorState: MutableStateFlow<Any?>
        val username: String?
        val password: String?

        init {
            val loading: Result<LoginSettings> = Loading()
            this.uiState = MutableStateFlow(loading)
            this.errorState = MutableStateFlow(null)
            // Either key may be absent and give null; LoginCoroutine logs in only when both are
            // non-null.
            this.username = savedStateHandle.get<String>("username")
            this.password = savedStateHandle.get<String>("password")
            // Launched last in init so that username, password and both flows are already assigned
            // when LoginCoroutine reads them.
            viewModelScope.launch(
                this.scope,
                block = LoginCoroutine(this, 0),
            )
        }

        // Wraps the click in DuckSuspendLambda and launches it without waiting, so callers such as
        // performLogin return before it runs.
        fun sendEvent(click: () -> Unit) {
            viewModelScope.launch(
                this.scope,
                block =
                    DuckSuspendLambda(
                        this,
                        click,
                        null,
                        26,
                    ),
            )
        }

        // The login's screen (LoginScreenUtils.LoginScreen) reads these: a privacy request is a set
        // errorState; the login starts at construction here, so onStart has nothing left to start.
        val privacyRequest: MutableStateFlow<Any?> get() = errorState

        fun onStart() {}

        // Runs the same kind-0 path as init, using the credentials read once at construction.
        fun onRetryButtonClicked() {
            viewModelScope.launch(this.scope, block = LoginCoroutine(this, 0))
        }

        // Launches a TagTaskLambda for this view model on the same scope and dispatcher.
        fun clearState() {
            viewModelScope.launch(
                this.scope,
                block = TagTaskLambda(this, null, 12),
            )
        }

        companion object {
            @JvmStatic @JvmName("performLogin")
            suspend fun suspendPerformLogin(
                loginViewModel: LoginViewModel,
                username: String,
                password: String,
            ) {
                val authenticationRepository = loginViewModel.authenticationRepository
                (loginViewModel.privacyStore as PrivacyStore).store.put(PrivacyStore.PREFERENCE_KEY, setOf(""))
                // If a session already exists, the credentials go unused and SignInRunner gets
                // kind 0. Otherwise login runs first and kind 1 follows.
                if (authenticationRepository.ensureSession()) {
                    loginViewModel.sendEvent(SignInRunner(loginViewModel, 0))
                } else {
                    authenticationRepository.login(username, password)
                    loginViewModel.sendEvent(SignInRunner(loginViewModel, 1))
                }
            }
        }
    }
