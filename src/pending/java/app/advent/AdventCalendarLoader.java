/*
 * Collects load results for the advent calendar category and turns each one into a UI update. A
 * Success starts a follow-up stream: it observes the delegate under a fixed key with one
 * DiscoverRow built from the loaded list, sends failures to handleFailure, runs
 * AdventCalendarCallback on each result, begins with a LoadStartTask, and is collected by
 * AdventCalendarAction.endKind. A Failure goes to the view model's error handler. Any other result
 * sets the state to Loading, unless the loader is silent.
 */
package app.advent;

import app.auth2.AsyncChannel;
import app.auth2.ValueCollector;
import app.auth2.ValueStream;

import app.privovan.result.Failure;
import app.privovan.result.Loading;
import app.privovan.result.Result;
import app.privovan.result.Success;

import kotlin.coroutines.Continuation;

import app.core.UnitValue;

import app.feed.model.DiscoverRow;

import app.flowops.FlowOps;

import app.intrinsics.SuspendMarker;

import app.reference.FunctionReferenceDispatcher;

import app.tasks.LoadStartTask;

import app.util.ListFactoryHolder;

import java.util.List;

public final class AdventCalendarLoader implements ValueCollector {
    /**
     * When true, loading is not shown in the UI, both here and in the callback it passes on.
     */
    public final boolean silent;
    public final DiscoverCategoryViewModel viewModel;

    public AdventCalendarLoader(DiscoverCategoryViewModel discoverCategoryViewModel, boolean silent) {
        this.viewModel = discoverCategoryViewModel;
        this.silent = silent;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Result result = (Result) obj;
        boolean isSuccess = result instanceof Success;
        UnitValue unit = UnitValue.INSTANCE;
        boolean silent = this.silent;
        DiscoverCategoryViewModel discoverCategoryViewModel = this.viewModel;
        if (isSuccess) {
            // The whole success list becomes a single row. Errors from the observed stream are
            // routed to the view model's handleFailure method instead of ending the stream.
            ValueStream stream = FlowOps.onEachResult(FlowOps.handleFailures(discoverCategoryViewModel.delegate.observe("PostCategoryViewModel_AdventCalendar", ListFactoryHolder.listOf(new DiscoverRow((List) ((Success) result).value))),
                    new FunctionReferenceDispatcher(1, discoverCategoryViewModel, DiscoverCategoryViewModel.class, "handleFailure",
                    "handleFailure(Lnl/garnolin/donaldduck/domain/result/ErrorType;)V", 0, 5)), new AdventCalendarCallback(silent, discoverCategoryViewModel, 0));
            // Collecting this stream may suspend. In that case the suspension marker is returned
            // at once so the coroutine machinery can resume later.
            Object collect = FlowOps.startWith(new LoadStartTask(discoverCategoryViewModel, silent, null), stream).collect(AdventCalendarAction.endKind, continuation);
            if (collect == SuspendMarker.COROUTINE_SUSPENDED) {
                return collect;
            }
        } else {
            if (result instanceof Failure) {
                // Failures are reported and return straight away, so the loading-state update
                // below only runs for results that are neither Success nor Failure.
                DiscoverCategoryViewModel.handleError(discoverCategoryViewModel, ((Failure) result).errorType);
                return unit;
            }
            if (!silent) {
                AsyncChannel uiState = discoverCategoryViewModel.uiState;
                Object value;
                // Store the loading state, retrying if another update got there first.
                while (!uiState.compareAndSet(value = uiState.getValue(), CategoryUiState.copy((CategoryUiState) value, null, new Loading(), null, 11))) {
                }
            }
        }
        return unit;
    }
}
