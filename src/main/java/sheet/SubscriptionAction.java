/*
 * No-argument callback that, when invoked, launches a CoroutineTask in the supplied scope, passing
 * the sheet state and the stored click action, and returns Unit without waiting for the task. The
 * variant is fixed at construction. Both switch branches launch the same task, so the value of
 * variant does not change what happens.
 */
package sheet;

import app.compose.content.CoroutineTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SubscriptionAction implements Function0 {
    public final int variant;
    public final Function0 disableAction;
    public final CoroutineScope scope;
    public final SheetState viewModel;

    /**
     * The click action passed in is kept as disableAction, and each launched task receives it.
     */
    public SubscriptionAction(CoroutineScope coroutineHost, SheetState sheetState, Function0 clickAction, int variant) {
        this.variant = variant;
        this.scope = coroutineHost;
        this.viewModel = sheetState;
        this.disableAction = clickAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CoroutineTask coroutineTask = new CoroutineTask(this.viewModel, this.disableAction, null, 20);
                // Uses an empty extra context and the default start mode, so the task runs on the
                // scope's own dispatcher and invoke does not wait for it to finish.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) coroutineTask);
                return Unit.INSTANCE;
            default:
                CoroutineTask coroutineTask2 = new CoroutineTask(this.viewModel, this.disableAction, null, 20);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) coroutineTask2);
                return Unit.INSTANCE;
        }
    }
}
