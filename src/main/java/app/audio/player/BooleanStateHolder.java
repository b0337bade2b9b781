/*
 * Holds one boolean in a MutableStateFlow that starts at false and exposes it read-only as flow.
 * setFlag writes a new value, which collectors of flow then receive.
 */
package app.audio.player;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BooleanStateHolder {
    public final MutableStateFlow<Boolean> stateFlow;
    public final StateFlow<Boolean> flow;

    public BooleanStateHolder() {
        MutableStateFlow<Boolean> createStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.stateFlow = createStateFlow;
        this.flow = FlowKt.asStateFlow(createStateFlow);
    }

    public final void setFlag(boolean flag) {
        this.stateFlow.setValue(Boolean.valueOf(flag));
    }
}
