/*
 * Holds one GeneratedComponent in a final field and declares the view-component and injector
 * interfaces; it defines no methods, so those interfaces need nothing beyond their default
 * methods.
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import entry.EntryPointBinder;

import injection.ComponentBinder;
import injection.ComponentInjector;
import injection.ComponentListener;

public final class DelegatingProvider implements ViewComponent, GeneratedComponent, EntryPointBinder, ComponentInjector, ComponentBinder, ComponentListener {

    public final GeneratedComponent delegate;

    public DelegatingProvider(GeneratedComponent delegate) {
        this.delegate = delegate;
    }

}
