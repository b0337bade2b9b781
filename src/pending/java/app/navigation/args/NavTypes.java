/*
 * Shared statics: a one-element parameter-type array holding Bundle, and a v.f_2 cache.
 */
package app.navigation.args;

import android.os.Bundle;

public abstract class NavTypes {

    public static final Class<?>[] bundleParamTypes = new Class[]{Bundle.class};

    public static final v.f_2 cache = new v.f_2(0);
}
