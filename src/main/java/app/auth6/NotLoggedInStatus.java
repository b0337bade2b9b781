/*
 * Login status whose error code is always NOT_LOGGED_IN.
 */
package app.auth6;

import auth.AuthErrorCode;

public final class NotLoggedInStatus extends LoginStatus {
    public NotLoggedInStatus() {
        super(AuthErrorCode.NOT_LOGGED_IN);
    }
}
