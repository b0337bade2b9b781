package o6;

import ag.a0_2;
import ag.p0_2;

import f6.p_2;
import f6.q_2;

import l6.z_2;

/**
 * Dispatches one event carrying a code and two long values through the holder's target.
 */
public final class b_2 implements Runnable {

    public final c_2 E;

    public final int F;

    public final long G;

    public final long H;

    public b_2(c_2 holder, int code, long first, long second) {
        this.E = holder;
        this.F = code;
        this.G = first;
        this.H = second;
    }

    // Builds the event for the last queued entry (or none when the queue is empty) and dispatches it.
    @Override
    public final void run() {
        // The queue is read when the task runs, so the last entry at dispatch time is used.
        q_2 target = this.E.b;
        ce.e_2 state = target.H;
        f6.a_2 event = target.W(((p0_2) state.F).isEmpty() ? null : (z_2) a0_2.k((p0_2) state.F));
        target.a0(event, 1006, new p_2(event, this.F, this.G, this.H));
    }
}
