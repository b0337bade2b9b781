/*
 * Ignores the requested class: a() always returns a new StoreViewModel, and b() drops the extras
 * and delegates to a(). c() hands the Kotlin class reference and extras to FactoryDefaults.create.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import creation.StoreOwner;

import factorysupport.FactoryDefaults;

import reflection.KClassRef;

public final class ViewModelFactory implements Factory {
    @Override
    public final ViewModel a(Class cls) {
        return new StoreViewModel();
    }

    @Override
    public final ViewModel b(Class cls, StoreOwner extras) {
        return a(cls);
    }

    @Override
    public final ViewModel c(KClassRef kClassRef, StoreOwner extras) {
        return FactoryDefaults.create(this, kClassRef, extras);
    }
}
