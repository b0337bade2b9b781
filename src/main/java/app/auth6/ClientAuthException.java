/*
 * Final exception that passes its caller's message and cause straight to AuthException.
 */
package app.auth6;

public final class ClientAuthException extends AuthException {
    public ClientAuthException(String message, Exception cause) {
        super(message, cause);
    }
}
