/*
 * Runs dependency injection for the birthday notification receiver at most once per receiver
 * instance, from inside onReceive. The volatile flag is checked without the lock and again under
 * it, so concurrent broadcasts cannot inject twice and later broadcasts skip the lock. The
 * component comes from the receiving Context, and the receiver, cast to
 * PostBirthdayNotificationBroadcast, is passed to its inject method.
 */
package app.birthday;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import broadcasts.BroadcastInjector;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast;

/** Base class for PostBirthdayNotificationBroadcast: injects its dependencies once, on the first received broadcast. */
public abstract class BirthdayReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    Object entryPoint = BroadcastReceiverComponentManager.generatedComponent(context);
                    ((BroadcastInjector) entryPoint).injectPostBirthdayNotificationBroadcast((PostBirthdayNotificationBroadcast) this);
                    // Set only after the inject call returns, so an injection that throws leaves
                    // the flag false and the next broadcast tries again.
                    injected = true;
                }
            }
        }
    }

}
