/*
 * Contract for a named object that is configured with a client config and tag set, exposes Badge
 * items and a count, accepts a status callback, and reports three boolean states.
 */
package thread.looper;

import app.auth.AuthIntentHandler;
import id.Badge;
import java.util.Set;
import status.ClientConfig;
import status.StatusCallback;

public interface Tracker {
    void attachListener(AuthIntentHandler authIntentHandler);
    void configure(ClientConfig clientConfig, Set set);
    Set getTags();
    String getName();
    void setName(String str);
    int getCount();
    Badge[] getItems();
    String getLabel();
    void setStatus(StatusCallback status);
    void reset();
    boolean isActive();
    boolean isEnabled();
    boolean isReady();
}
