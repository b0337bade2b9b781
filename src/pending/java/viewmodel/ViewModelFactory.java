package viewmodel;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.e1_2;

import creation.StoreOwner;

import factorysupport.FactoryDefaults;

import reflection.KClassRef;

public final class ViewModelFactory implements e1_2 {
    @Override
    public final c1_2 a(Class cls) {
        return new StoreViewModel();
    }

    @Override
    public final c1_2 b(Class cls, StoreOwner extras) {
        // Extras are ignored; creation is the same as without them.
        return a(cls);
    }

    @Override
    public final c1_2 c(KClassRef kClassRef, StoreOwner extras) {
        return FactoryDefaults.create(this, kClassRef, extras);
    }
}
