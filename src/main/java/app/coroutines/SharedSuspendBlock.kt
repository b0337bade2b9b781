package app.coroutines

import app.activity.base.PrivoVanBenefitsViewModel
import app.privovan.result.Failure
import app.privovan.result.Success
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block that [kind] picks over [receiver] (PrivoVanBenefitsViewModel
 * launches it as kind 17): 17 loads the club pass benefits through
 * the view model's use case into its contentState, or the failure into its errorState. Any other
 * kind throws AssertionError.
 */
class SharedSuspendBlock(
    private val receiver: Any?,
    @Suppress("unused") private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        17 -> {
            val viewModel = receiver as PrivoVanBenefitsViewModel
            when (val result = viewModel.useCase.loadBenefits()) {
                is Success -> {
                    viewModel.errorState.postValue(null)
                    viewModel.contentState.postValue(result.data)
                }
                is Failure -> viewModel.errorState.postValue(result.errorType)
                else -> Unit
            }
        }
        else -> throw AssertionError(kind)
    }
}
