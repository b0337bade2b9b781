/*
 * Unchecked exception that carries a ListenerHolder alongside the throwable it wraps.
 */
package data.sqlite;

public final class WrappedSqlException extends RuntimeException {
    public final ListenerHolder holder;
    public final Throwable cause;

    public WrappedSqlException(ListenerHolder holder, Throwable cause) {
        super(cause);
        this.holder   = holder;
        this.cause = cause;
    }

    /**
     * Returns the stored field, which holds the same throwable that was passed to super.
     */
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
