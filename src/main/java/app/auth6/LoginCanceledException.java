/*
 * Marks a login the user canceled, with a fixed message and no cause.
 */
package app.auth6;

public final class LoginCanceledException extends AuthException {
    public LoginCanceledException() {
        super("User canceled the login", null);
    }
}
