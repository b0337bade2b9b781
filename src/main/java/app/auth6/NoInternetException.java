/*
 * Fixed-message exception for a missing internet connection, built without a cause.
 */
package app.auth6;

public final class NoInternetException extends AuthException {
    public NoInternetException() {
        super("No internet", null);
    }
}
