/*
 * Single-method interface that supplies an OpenHelper to callers.
 */
package app.dispatch8;

import app.database2.OpenHelper;

public interface HelperProvider {
    OpenHelper getOpenHelper();
}
