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
 * state, and any other id only reacts to failures.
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
                Result result = (Result) obj;
                boolean isSuccess = result instanceof Success;
                HomepageViewModel homepageViewModel = this.viewModel;
                if (isSuccess) {
                    androidx.lifecycle.MutableLiveData itemsLiveData = homepageViewModel.itemsLiveData;
                    // A Success is assumed to carry a HomepageLayoutViewItem. Other data would
                    // throw ClassCastException.
                    HomepageLayoutViewItem layout = (HomepageLayoutViewItem) ((Success) result).data;
                    HomepageViewImage headerImage = layout.headerImage;
                    // With no header image the header uri is null. The other layout fields are
                    // copied across unchanged.
                    HomepageViewState viewState = new HomepageViewState(layout.mainItems, layout.toolbarItems,
                            headerImage != null ? headerImage.uri : null, layout.headerImageHasBorder,
                            layout.headerImageIsFullWidth, layout.hasConfettis);
                    itemsLiveData.i(new Success(viewState));
                } else if (result instanceof Failure) {
                    // Failure and Loading reach itemsLiveData unchanged, so observers see the same
                    // Result types.
                    homepageViewModel.itemsLiveData.i(result);
                } else {
                    if (!(result instanceof Loading)) {
                        // Any other Result subtype throws, so a new subtype needs its own branch
                        // here.
                        throw new NoWhenBranchMatchedException();
                    }
                    homepageViewModel.itemsLiveData.i(result);
                }
                return Unit.INSTANCE;
            }
            default:
                // Only a Failure is surfaced, as FailedToChangeBackground. Success and Loading are
                // ignored.
                if (obj instanceof Failure) {
                    this.viewModel.interactionDelegate.getErrorState().i(FailedToChangeBackground.failedToChangeBackground);
                }
                return Unit.INSTANCE;
        }
    }
}
