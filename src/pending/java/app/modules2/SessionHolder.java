/*
 * Keeps the given store; the constructor also creates a RowAdapter(2).
 */
package app.modules2;

import app.database.RowAdapter;

import app.dispatch8.b0_2;

public final class SessionHolder {
    public final b0_2 store;

    public SessionHolder(b0_2 store) {
        this.store = store;
        new RowAdapter(2);
    }
}
