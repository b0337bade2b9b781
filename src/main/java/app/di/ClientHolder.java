/*
 * Wraps one PerfComponentFactory in a final field, set once at construction.
 */
package app.di;

import perf.config.PerfComponentFactory;

public final class ClientHolder {

    public final PerfComponentFactory client;

    public ClientHolder(PerfComponentFactory client) {
        this.client = client;
    }

}
