package auth3;

import auth.AuthErrorCode;
import auth.AuthException;

/**
 * Carries one fixed message: no valid tokens are present and login is required.
 */
public final class LoginRequiredException extends AuthException{
    public LoginRequiredException() {
        super("No valid tokens present. Login required.", null, 3);
        AuthErrorCode code = AuthErrorCode.NOT_LOGGED_IN;
    }
}
