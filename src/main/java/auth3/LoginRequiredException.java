/*
 * AuthException built with a fixed login-required message and a null cause.
 */
package auth3;

import auth.AuthErrorCode;
import app.auth6.AuthException;

public final class LoginRequiredException extends AuthException{
    public LoginRequiredException() {
        super("No valid tokens present. Login required.", null);
        AuthErrorCode code = AuthErrorCode.NOT_LOGGED_IN;
    }
}
