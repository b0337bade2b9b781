package app.audio.player;

import app.auth2.d1_2;
import app.auth2.q0_2;

/**
 * The flag starts as false; flow wraps this same stateFlow instance.
 */
public final class BooleanStateHolder {
    public final d1_2 stateFlow;
    public final q0_2 flow;

    public BooleanStateHolder() {
        d1_2 createStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.stateFlow = createStateFlow;
        this.flow = new q0_2(createStateFlow);
    }

    public final void setFlag(boolean z) {
        this.stateFlow.k(null, Boolean.valueOf(z));
    }
}
