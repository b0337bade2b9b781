/*
 * Binder interface with no methods of its own that defines only a DESCRIPTOR, built by the same
 * '$'-to-'.' replacement.
 */
package app.dispatch8;

import android.os.IInterface;

public interface MultiInstanceService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
