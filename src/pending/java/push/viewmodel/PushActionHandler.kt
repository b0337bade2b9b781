package push.viewmodel

import androidx.lifecycle.viewModelScope
import app.privovan.result.ErrorSource
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.StripViewItem
import app.consent2.CategoryGroup
import app.profile3.CollectionMapper
import concurrent.CoroutineLauncher
import errors.ErrorStateMapper
import kotlin.jvm.functions.Function1
import nl.garnolin.donaldduck.domain.result.ErrorType
import tasks.FetchSubscriptionsUseCase

/**
 * Dispatches on kind: 0 takes a CategoryGroup result, 1 a loading flag, any other value an
 * ErrorType; a mismatched arg type throws ClassCastException.
 */
class PushActionHandler(
    val viewModel: PushViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val categoryGroup = arg as CategoryGroup
                // Stored before emitting, so the group is already on the view model when observers
                // get the strip.
                viewModel.pushResult = categoryGroup
                val collectionItems = CollectionMapper.toCollectionItems(categoryGroup.categories)
                viewModel.liveState.emit(null, StripViewItem(collectionItems))
            }
            1 -> {
                val isLoading = arg as Boolean
                // A false flag emits nothing and leaves the last state in place.
                if (isLoading) {
                    viewModel.liveState.emit(null, Loading())
                }
            }
            else -> {
                val errorType = arg as ErrorType
                // A client error is retried once before the failure is shown.
                if ((errorType == HttpErrorType(ErrorSource.CLIENT, 2)) &&
                    viewModel.retryCount < 1
                ) {
                    // Counted before launching, so a second client error goes to the failure
                    // branch.
                    viewModel.retryCount++
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        viewModel.scope,
                        null,
                        FetchSubscriptionsUseCase(viewModel, null, 25),
                        2
                    )
                } else {
                    viewModel.liveState.emit(null, ErrorStateMapper.toFailure(errorType))
                }
            }
        }
    }
}
