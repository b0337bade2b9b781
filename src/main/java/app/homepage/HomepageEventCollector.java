/*
 * Turns flow results into view model state. A successful layout is rebuilt as a HomepageViewState
 * and posted to the items LiveData, while failures and loading are posted unchanged. The second
 * mode only turns failures into a background-change error. Using postValue lets emit run off the
 * main thread.
 */
package app.homepage;

import app.privovan.result.FailedToChangeBackground;
import app.privovan.result.Failure;
import app.privovan.result.Loading;
import app.privovan.result.Result;
import app.privovan.result.Success;
import app.homepage2.HomepageLayoutViewItem;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector with two behaviours picked by lambdaId. Id 0 maps layout results into items
 * state, and any other id only reacts to failures. (Of another version of HomepageViewModel, whose
 * items are results of a HomepageViewState; only waiting files construct it.)
 */
public final class HomepageEventCollector implements FlowCollector {
    public final int lambdaId;
    public final HomepageViewModel viewModel;

    public HomepageEventCollector(HomepageViewModel viewModel, int i) {
        this.lambdaId = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.lambdaId) {
            case 0: {
                // Id 0 expects every emitted value to be a Result; any other type throws
                // ClassCastException.
                Result result = (Result) obj;
                boolean isSuccess = result instanceof Success;
                HomepageViewModel homepageViewModel = this.viewModel;
                if (isSuccess) {
                    androidx.lifecycle.MutableLiveData itemsLiveData = homepageViewModel.getItemsLiveData();
                    HomepageLayoutViewItem layout = (HomepageLayoutViewItem) ((Success) result).getData();
                    // The header image is optional, and a missing image leaves the state's header
                    // URI null.
                    HomepageViewImage headerImage = layout.getHeaderImage();
                    // The constructor takes, in order: main items, toolbar items, header URI,
                    // border flag, full-width flag and confetti flag, all read from the layout.
                    HomepageViewState viewState = new HomepageViewState(layout.getMainItems(), layout.getToolbarItems(),
                            headerImage != null ? headerImage.getUri() : null, layout.getHeaderImageHasBorder(),
                            layout.getHeaderImageIsFullWidth(), layout.getHasConfettis());
                    itemsLiveData.postValue(new Success(viewState));
                } else if (result instanceof Failure) {
                    ((androidx.lifecycle.MutableLiveData) homepageViewModel.getItemsLiveData()).postValue(result);
                } else {
                    // Result is treated as exhaustive over Success, Failure and Loading. Any other
                    // subclass throws NoWhenBranchMatchedException.
                    if (!(result instanceof Loading)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ((androidx.lifecycle.MutableLiveData) homepageViewModel.getItemsLiveData()).postValue(result);
                }
                return Unit.INSTANCE;
            }
            default:
                // Other ids ignore success and loading values and post FailedToChangeBackground
                // only for a Failure.
                if (obj instanceof Failure) {
                    this.viewModel.getInteractionDelegate().getErrorState().postValue(FailedToChangeBackground.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
