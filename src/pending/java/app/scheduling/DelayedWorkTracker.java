/*
 * Holds a work scheduler, an alarm manager and a clock, together with a HashMap for scheduled
 * work. The map starts empty in the constructor and nothing shown here adds to it.
 */
package app.scheduling;

import java.util.HashMap;

import alarm.AlarmManager;

import core.Clock;
import core.Logger2;

/**
 * Tracks delayed work.
 */
public final class DelayedWorkTracker {
    /**
     * Built once when the class loads and shared by all instances.
     */
    public static final String TAG = Logger2.createTag("DelayedWorkTracker");

    public final WorkScheduler scheduler;
    public final AlarmManager alarmManager;
    public final HashMap scheduledWork;
    public final Clock clock;

    public DelayedWorkTracker(WorkScheduler scheduler, AlarmManager alarmManager, Clock clock) {
        this.scheduler = scheduler;
        this.alarmManager = alarmManager;
        this.clock = clock;
        scheduledWork = new HashMap<>();
    }
}
