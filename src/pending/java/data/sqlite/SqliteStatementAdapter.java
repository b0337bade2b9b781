/*
 * Adapts an SQLiteStatement to BindableStatement, and runs update or delete statements on it.
 */
package data.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.database2.BindableStatement;

public final class SqliteStatementAdapter extends StatementBase implements BindableStatement {
    public final SQLiteStatement delegate;

    public SqliteStatementAdapter(SQLiteStatement sQLiteStatement) {
        // The base class and this field hold the same statement object.
        super(sQLiteStatement);
        this.delegate = sQLiteStatement;
    }

    public final int executeUpdateDelete() {
        return this.delegate.executeUpdateDelete();
    }
}
