package app.dispatch8;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Supplies an OpenHelper (androidx.sqlite's SupportSQLiteOpenHelper) to whoever holds this provider.
 */
public interface HelperProvider {
    SupportSQLiteOpenHelper getOpenHelper();
}
