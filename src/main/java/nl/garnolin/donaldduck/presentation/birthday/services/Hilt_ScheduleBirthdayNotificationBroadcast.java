/*
 * Injects the receiver's members on the first call of onReceive, through the Hilt component of the
 * given context, and marks that done so later broadcasts skip it.
 */
package nl.garnolin.donaldduck.presentation.birthday.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * The base that Hilt generates for ScheduleBirthdayNotificationBroadcast (@AndroidEntryPoint): the
 * first broadcast received injects the receiver's members from the singleton component.
 */
public abstract class Hilt_ScheduleBirthdayNotificationBroadcast extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked lock: the volatile flag lets later calls skip the lock, and the second
        // check inside it keeps two concurrent first broadcasts from injecting twice.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ScheduleBirthdayNotificationBroadcast_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectScheduleBirthdayNotificationBroadcast((ScheduleBirthdayNotificationBroadcast) this);
                    injected = true;
                }
            }
        }
    }
}
