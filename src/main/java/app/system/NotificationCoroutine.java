/*
 * Continuation state for NotificationHelper.showPushNotification: its fields keep values across
 * suspension, and resuming calls back into that method with this object.
 */
package app.system;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import analytics2.AnalyticsTracker;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationCoroutine extends ContinuationImpl {

    public Context context;
    public String tag;
    public String title;
    public String text;
    public String subText;
    public Bitmap icon;
    public PendingIntent pendingIntent;
    public int flags;
    public NotificationCompat.Style style;
    public AnalyticsTracker tracker;
    public int label;
    public Object result;
    public int resumeFlags;
    public Notification notification;
    public NotificationManagerCompat notificationManager;

    public NotificationCoroutine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        // The resumed value is kept on this object, which is handed to showPushNotification, so
        // the re-entered call can read it.
        this.result = o;
        // OR with Integer.MIN_VALUE sets only the sign bit, making resumeFlags negative while
        // keeping its lower bits.
        this.resumeFlags |= Integer.MIN_VALUE;
        return NotificationHelper.showPushNotification(0, null, null, 0, null, null, null, null, null, null, null, this);
    }
}
