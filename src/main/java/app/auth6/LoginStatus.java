/*
 * Abstract status carrying one AuthErrorCode, set at construction and read back through getStatus.
 */
package app.auth6;

import auth.AuthErrorCode;

public abstract class LoginStatus implements AuthStatusBase {
    public final AuthErrorCode status;

    public LoginStatus(AuthErrorCode status) {
        this.status = status;
    }

    public final AuthErrorCode getStatus() {
        return status;
    }
}
