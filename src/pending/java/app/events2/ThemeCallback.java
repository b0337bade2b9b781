package app.events2;

import app.database2.SqlDatabase;

/**
 * Callback receiving the SqlDatabase when the event fires.
 */
public interface ThemeCallback {
    void onEvent(SqlDatabase database);
}
