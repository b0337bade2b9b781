package activitytracking;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import ui.text.DebugValue;

public final class ScreenStateHolder {

    /**
     * Built once with no replay and no extra buffer, so an emit waits for the collectors; the
     * reference is final.
     */
    public final MutableSharedFlow<DebugValue> state = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
}
