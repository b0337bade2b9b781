/*
 * A callback whose kind picks how its argument updates the push view model: 0 is a loaded category
 * group, 1 is a loading flag, and any other value is an error that may trigger one retry. Each
 * branch casts the argument, so a mismatched type throws ClassCastException.
 */
package push.viewmodel

import androidx.lifecycle.viewModelScope
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.Success
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.consent2.CategoryGroup
import app.profile3.CollectionMapper
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.result.ErrorType
import tasks.FetchSubscriptionsUseCase

class PushActionHandler(
    val viewModel: PushViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val categoryGroup = arg as CategoryGroup
                // Kept so the view model's subscribe and unsubscribe calls can build the changed
                // group; until this runs, they return without doing anything.
                viewModel.pushResult = categoryGroup
                val collectionItems = CollectionMapper.toCollectionItems(categoryGroup.categories)
                viewModel.liveState.value = Success(collectionItems)
            }
            1 -> {
                val isLoading = arg as Boolean
                // A false flag leaves the current state untouched.
                if (isLoading) {
                    viewModel.liveState.value = Loading()
                }
            }
            else -> {
                val errorType = arg as ErrorType
                // A client error is retried once before the failure is shown.
                if ((errorType == HttpErrorType(HttpErrorKind.CLIENT)) &&
                    viewModel.retryCount < 1
                ) {
                    // Raised before launching, so a second client error sees a count of 1 and
                    // shows the failure.
                    viewModel.retryCount++
                    viewModel.viewModelScope.launch(viewModel.scope.context) {
                        FetchSubscriptionsUseCase(viewModel, null, 25).invoke(this)
                    }
                } else {
                    viewModel.liveState.value = Failure(errorType)
                }
            }
        }
    }
}
