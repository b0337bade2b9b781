/*
 * Abstract exception base whose message and cause are always null.
 */
package app.auth6;

public abstract class AuthError extends AuthException {
    protected AuthError() {
        super(null, null);
    }
}
