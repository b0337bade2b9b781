/*
 * Binder interface that receives an event's timestamp, parameter bundle, origin and name;
 * InterceptorProxy sends it with code 2.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.IInterface;

public interface EventInterceptor extends IInterface {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
