/*
 * Collects DebugValue emissions, resolves each one to text against the held activity, and passes
 * new text on to the tracker and the UI thread. A null value, null resolved text, or text equal to
 * the tracker's current screen name is dropped. Otherwise the name is stored first, and then a
 * TaskDispatcher carrying the text, the activity and 14 is posted with runOnUiThread.
 */
package activitytracking;

import android.app.Activity;

import app.dispatch2.TaskDispatcher;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import ui.text.DebugValue;

public final class ActivityTitleUpdater implements FlowCollector<DebugValue> {

    public final Activity activity;
    public final ActivityTracker holder;

    public ActivityTitleUpdater(Activity activity, ActivityTracker holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object emit(DebugValue debugValue, kotlin.coroutines.Continuation<? super Unit> continuation) {
        Activity currentActivity = activity;
        String debugText = debugValue != null ? debugValue.resolve(currentActivity) : null;
        Unit unit = Unit.INSTANCE;
        if (debugText == null) {
            return unit;
        }
        ActivityTracker tracker = holder;
        if (debugText.equals(tracker.getCurrentScreenName())) {
            return unit;
        }
        tracker.setCurrentScreenName(debugText);
        activity.runOnUiThread(new TaskDispatcher(debugText, currentActivity, 14));
        return unit;
    }
}
