/*
 * Keeps the given store and owns a TableAdapter cache created with the argument 8.
 */
package app.modules2;

import app.db.TableAdapter;

import app.dispatch8.b0_2;

public final class ConfigHolder {

    public final b0_2 store;

    public final TableAdapter cache = new TableAdapter(8);

    public ConfigHolder(b0_2 store) {
        this.store = store;
    }

}
