package app.di;

import entry.EntryPointBinder;

import injection.ComponentBinder;
import injection.ComponentInjector;
import injection.ComponentListener;

public final class DelegatingProvider implements zl.a_2, EntryPointBinder, ComponentInjector, ComponentBinder, ComponentListener {

    public final zl.a_2 delegate;

    /**
     * Holds one delegate as given; null is not rejected.
     */
    public DelegatingProvider(zl.a_2 delegate) {
        this.delegate = delegate;
    }

}
