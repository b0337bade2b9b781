/*
 * Abstract base joining OpenHelper and HelperProvider; it implements none of their methods itself.
 */
package app.base2;

import app.database2.OpenHelper;

import app.dispatch8.HelperProvider;

public abstract class BaseDualSupport implements OpenHelper, HelperProvider {
    public BaseDualSupport() {
        super();
    }
}
