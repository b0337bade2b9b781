package app.tasks3;

import jobs.CoroutineLauncher;
import jobs.Deferred;

/**
 * Each holder gets its own task when it is constructed, and the field is never reassigned.
 */
public final class TaskHolder {

    public final Deferred task = CoroutineLauncher.createTask();
}
