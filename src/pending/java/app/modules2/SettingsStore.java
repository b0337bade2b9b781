/*
 * Runs reads and writes on the given store through Room's DBUtil.performBlocking, which blocks the
 * calling thread until the work finishes.
 */
package app.modules2;

import app.coroutines.CompositionHolder;
import app.coroutines.SwitchContinuation;
import app.db.TableAdapter;

import app.dispatch8.b0_2;

public final class SettingsStore {

    public final b0_2 store;

    public final TableAdapter cache = new TableAdapter(5);

    public SettingsStore(b0_2 store) {
        this.store = store;
    }

    public final Long readLong(String key) {
        // Runs read-only and outside a transaction; the work is the CompositionHolder built from
        // key with the argument 2.
        return (Long) androidx.room.util.DBUtil.performBlocking(store, true, false, new CompositionHolder(key, 2));
    }

    public final void writeValue(AuthIntentFactory value) {
        SwitchContinuation rc = new SwitchContinuation(this, value, 9);
        // Runs writable and inside a transaction, unlike readLong.
        androidx.room.util.DBUtil.performBlocking(store, false, true, rc);
    }

}
