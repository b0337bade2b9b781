/*
 * Holds a single store reference, set once by the constructor, and adds no behavior.
 */
package app.modules2;

import app.dispatch8.b0_2;

public final class ClientHolder {

    public final b0_2 store;

    public ClientHolder(b0_2 store) {
        this.store = store;
    }

}
