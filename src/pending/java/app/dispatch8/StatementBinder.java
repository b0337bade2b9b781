/*
 * Abstract base on hr.x_2 whose subclasses implement bind(statement, entity); both constructors
 * pass only the database to the superclass.
 */
package app.dispatch8;

import data.sqlite.SqliteStatementAdapter;

public abstract class StatementBinder extends hr.x_2 {
    public StatementBinder(b0_2 database) {
        super(database);
    }

    public abstract void bind(SqliteStatementAdapter statement, Object entity);

    public StatementBinder(b0_2 database, int arity) {
        super(database);
    }
}
