package app.events;

import java.util.concurrent.atomic.AtomicBoolean;

import pe.g_2;
import pe.h_2;
import pe.p_2;

public abstract class TaskSelector {

    public static final p8.c_2 CALLBACK_EXECUTOR =
        new p8.c_2(0);

    /**
     * Returns a task that takes the result or exception of the given tasks as they complete.
     *
     * <p>It is cancelled only after both tasks have been cancelled.
     */
    public static p_2 raceTasks(g_2 taskA,  g_2 taskB) {
        // The outcome task is tied to this source's F, so cancelling the source cancels the
        // outcome.
        oe.c_2 cancellationSource = new oe.c_2((byte) 0,  2);
        h_2 outcome = new h_2((oe.c_2) cancellationSource.F);
        // The first cancellation sets this flag; the second finds it already true and cancels.
        AtomicBoolean completed = new AtomicBoolean(false);
        EventWriter listener =
            new EventWriter(
                outcome,
                completed,
                cancellationSource,
                /* kind= */ 0);

        p8.c_2 executor = CALLBACK_EXECUTOR;
        // The same listener watches both tasks; its callbacks run on CALLBACK_EXECUTOR.
        taskA.g(executor, listener);
        taskB.g(executor, listener);
        return outcome.a;
    }
}
