/*
 * Runnable that removes a death recipient from the target's binder-keyed registry and, when an
 * entry was present, unlinks it from the binder. Kind 0 unlinks through the binder held by the
 * removed entry's strip; any other kind unlinks through the item's own binder.
 */
package account;

import android.os.IBinder;

import app.dispatch2.Dispatcher;

public final class BinderDeathUnlinker implements Runnable {
    public final int kind;
    public final Dispatcher dispatcher;
    public final StripViewItem item;

    public BinderDeathUnlinker(Dispatcher dispatcher,
                               StripViewItem item, int i) {
        this.kind = i;
        this.dispatcher = dispatcher;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                IBinder binder = this.item.binderHolder.getBinder();
                ListFactoryHolder target = (ListFactoryHolder) this.dispatcher.target;
                // Removing first means the registry no longer holds the entry; a binder that was
                // absent gives null and nothing is unlinked.
                BirthdayNotificationHelper remove = (BirthdayNotificationHelper) target.registry.remove(binder);
                if (remove != null) {
                    StripViewItem strip = remove.strip;
                    // Throws NullPointerException here if the removed entry has no strip.
                    strip.getClass();
                    // Flags 0 is the standard unlinkToDeath flag value.
                    strip.binderHolder.getBinder().unlinkToDeath(remove, 0);
                }
                return;
            default:
                IBinder binder2 = this.item.binderHolder.getBinder();
                ListFactoryHolder target2 = (ListFactoryHolder) this.dispatcher.target;
                BirthdayNotificationHelper remove2 = (BirthdayNotificationHelper) target2.registry.remove(binder2);
                if (remove2 != null) {
                    // Uses the same binder that served as the registry key.
                    binder2.unlinkToDeath(remove2, 0);
                }
                return;
        }
    }
}
