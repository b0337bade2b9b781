/*
 * Base checked exception that copies message and cause into public fields; its final getters
 * return those fields, so subclasses cannot change what they report.
 */
package app.auth6;

/**
 * Message and cause are fixed at construction.
 */
public abstract class AuthException extends Exception implements AuthErrorBase {
    public final String message;
    public final Exception cause;

    public AuthException(String message, Exception cause) {
        super(message, cause);
        this.message = message;
        this.cause = cause;
    }

    public final Exception getCause() {
        return cause;
    }

    public final String getMessage() {
        return message;
    }
}
