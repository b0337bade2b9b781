/*
 * Component factory whose create returns a new registrar only when the AppUtils set from the given
 * LazyViewModel is empty.
 */
package app.util6;

import app.util.LazyViewModel;

import casts.TypeCasts;

import components.ComponentRegistrar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class MobileVisionRegistrar implements ComponentRegistrar {
    public static final MobileVisionRegistrar INSTANCE = new MobileVisionRegistrar();

    @Override
    public Object create(LazyViewModel lazyViewModel) {
        Set set = lazyViewModel.getAllOf(AppUtils.class);
        MobileVisionRegistrar registrar = new MobileVisionRegistrar();
        new HashMap<>();
        new HashMap<>();
        Iterator iterator = set.iterator();
        // Any registered entry fails here; only an empty set yields a registrar
        if (iterator.hasNext()) {
            // If TypeCasts.fail returns normally, the following throw null raises a
            // NullPointerException.
            TypeCasts.fail(iterator.next());
            throw null;
        }
        // A fresh registrar is returned each time, not INSTANCE.
        return registrar;
    }
}
