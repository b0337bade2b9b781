/*
 * Holds a message and a cause exception set once at construction. Unlike ErrorResult, it
 * implements no interface.
 */
package auth3;

public abstract class ErrorWrapper {
    public final String message;

    public final Exception cause;

    public ErrorWrapper(String message, Exception cause) {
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
