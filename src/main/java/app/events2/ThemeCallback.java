/*
 * Single-method callback that hands an implementer a SupportSQLiteDatabase to act on.
 */
package app.events2;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface ThemeCallback {
    void onEvent(SupportSQLiteDatabase database);
}
