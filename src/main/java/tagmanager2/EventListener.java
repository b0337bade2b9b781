/*
 * Binder interface with the same event shape as EventInterceptor; EventListenerProxy sends it with
 * code 1.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.IInterface;

public interface EventListener extends IInterface {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
