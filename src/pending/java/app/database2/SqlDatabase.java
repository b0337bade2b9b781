/*
 * Closeable database handle covering transactions, compiled statements, raw SQL, queries and
 * updates.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import data.sqlite.SqliteStatementAdapter;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    SqliteStatementAdapter compileStatement(String sql);

    void dispose();

    void endTransaction();

    void endTransactionSafely();

    /**
     * Takes bind arguments only; unlike execSqlString, it receives no SQL text.
     */
    void execSql(Object[] bindArgs);

    void execSqlString(String sql);

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

    boolean isWriteAheadLoggingEnabled();

    /**
     * A Query supplies both the SQL text and the binding of its parameters.
     */
    Cursor query(Query query);

    void setTransactionSuccessful();

    int update(ContentValues contentValues, Object[] objArr);
}
