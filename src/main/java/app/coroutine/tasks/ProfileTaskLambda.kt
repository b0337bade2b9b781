package app.coroutine.tasks

import android.net.Uri
import android.util.Log
import app.achievements.profile.DefaultStartupRepository
import app.feed.model.BirthdayItem
import app.config3.PipOidcClient
import app.privovan.result.Loading
import app.privovan.result.Success
import auth.chrometabs.ChromeTabStep
import auth.chrometabs.ChromeTabViewModel
import auth.chrometabs.ChromeTabViewState
import birthday.BirthdayCacheLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Suspend steps on the object [viewModel] holds; [kind] picks the step. Kind 10 emits the startup
 * state that HomeViewModel's StartupCoroutine observes under the startup repository's key (as a
 * Success, to the flow's collector). Kinds 12 and 13 are the SDK login screen's steps on its view
 * model. Kind 13 takes the failure
 * of the custom-tab flow: Custom Tabs could not start, so the login falls back to the screen's
 * WebView. Kind 12 handles the
 * login redirect that reached the screen as [data] (the custom tab's deep link): the code is
 * exchanged and the login complete (a failure is reported to the login's caller).
 */
internal class ProfileTaskLambda(
    private val viewModel: Any,
    private val data: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(viewModel: Any, completion: Continuation<*>?, kind: Int) : this(viewModel, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?) {
        when (kind) {
            10 -> {
                // Used by StartupCoroutine variant 0, which
                // hands what this emits to UiEventCollector 0: the selected profile and, when its
                // birthday lies 0 to 30 days back, its birthday post (the loader's first finished
                // result) decide the startup state.
                val repository = viewModel as DefaultStartupRepository
                val profile = repository.sessionTracker.profileRepository.getSelectedProfile()
                val dependencies = repository.birthdayRepository
                val birthday = if (profile != null && !dependencies.timeSource.hasNoRecentBirthday(profile)) {
                    (flow(BirthdayCacheLoader(dependencies, profile, 0)).first { it !is Loading } as? Success<*>)
                        ?.data as? BirthdayItem
                } else null
                (p1 as FlowCollector<Any?>).emit(Success(repository.resolveStartupState(profile, birthday)))
            }
            12 -> {
                val viewModel = viewModel as ChromeTabViewModel
                viewModel.state.value = ChromeTabViewState(ChromeTabStep.DEEPLINK_HANDLING, null)
                PipOidcClient.completeLogin(data as Uri)
                viewModel.state.value = ChromeTabViewState(ChromeTabStep.LOGIN_COMPLETE, null)
            }
            13 -> {
                val failure = p1 as Throwable
                Log.w("PIPOIDC_MODULE", "Custom tab login could not start, falling back to the WebView login", failure)
                (viewModel as ChromeTabViewModel).state.value = ChromeTabViewState(ChromeTabStep.CHROME_TABS_INIT_ERROR, null)
            }
            else -> throw AssertionError(kind)
        }
    }
}
