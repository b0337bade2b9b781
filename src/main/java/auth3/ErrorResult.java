/*
 * Abstract FailureMarker holding a message and a cause exception, both set once in the
 * constructor. getCause can be overridden, but getMessage cannot.
 */
package auth3;

public abstract class ErrorResult implements FailureMarker {
    public final String message;

    public final Exception cause;

    public ErrorResult(String message, Exception cause) {
        this.message = message;
        this.cause = cause;
    }

    public Exception getCause() {
        return this.cause;
    }

    public final String getMessage() {
        return this.message;
    }
}
