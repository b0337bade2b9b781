/*
 * Adapts DatabaseCallback lifecycle hooks to a w_2 tracker. Each hook wraps the raw database in a
 * new DatabaseWrapper before forwarding it, and upgrade and downgrade share one path.
 */
package app.dispatch8;

import app.database2.DatabaseCallback;

public final class SqliteCallbackAdapter extends DatabaseCallback {
    public final w_2 tracker;

    public SqliteCallbackAdapter(w_2 tracker, int version) {
        // version goes straight to the DatabaseCallback constructor and is not kept here.
        super(version);
        this.tracker = tracker;
    }

    @Override
    public final void onPreCreate(d9.c_2 db) {
        connections.DatabaseWrapper wrapper = new connections.DatabaseWrapper(db);
        this.tracker.c(wrapper);
    }

    @Override
    public final void onUpgrade(d9.c_2 db, int oldVersion, int newVersion) {
        // Upgrades reuse the downgrade hook, so the tracker receives oldVersion and newVersion
        // unchanged in either direction.
        onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onPostCreate(d9.c_2 db) {
        connections.DatabaseWrapper wrapper = new connections.DatabaseWrapper(db);
        w_2 tracker = this.tracker;
        tracker.e(wrapper);
        // After the wrapper is forwarded, the raw db object is also assigned to the tracker's h
        // field.
        tracker.h = db;
    }

    @Override
    public final void onDowngrade(d9.c_2 db, int oldVersion, int newVersion) {
        connections.DatabaseWrapper wrapper = new connections.DatabaseWrapper(db);
        this.tracker.d(wrapper, oldVersion, newVersion);
    }
}
