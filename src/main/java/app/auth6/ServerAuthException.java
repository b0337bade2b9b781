/*
 * Final exception that hands whatever message and cause it gets on to AuthException unchanged.
 */
package app.auth6;

public final class ServerAuthException extends AuthException {
    public ServerAuthException(String message, Exception cause) {
        super(message, cause);
    }
}
