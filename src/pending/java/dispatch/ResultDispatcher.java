package dispatch;

import app.constraints.a_2;
import app.constraints.b_2;
import app.constraints.c_2;
import hs.s_2;
import hs.t_2;

public final class ResultDispatcher {
    public final ResultStore store;
    public final t_2 emitter;

    public ResultDispatcher(ResultStore store, t_2 emitter) {
        this.store =store;
        this.emitter = emitter;

    }

    // Sends the "not met" state with the store's reason when the new value is constrained, else the "met" state.
    public final void dispatch(Object results) {
        final c_2 state;
        // The store is queried on every call; the reason is read only when contains returns true.
        if (store.contains(results)) {
            state = new b_2(store.getReason());
        }
        else {
            state = a_2.a;
        }

        ((s_2) emitter).f(state);
    }


}
