/*
 * Singleton login error that reports the code "OIDC-002". Equality depends on type alone, so any
 * LoginCanceled instance equals INSTANCE, and it hashes to a fixed value consistent with that.
 */
package app.auth.errors;

public final class LoginCanceled extends LoginError {
    public static final LoginCanceled INSTANCE = new LoginCanceled();

    @Override
    public final String getCode() {
        return "OIDC-002";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginCanceled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1357183945;
    }

    @Override
    public final String toString() {
        return "LoginCanceled";
    }
}
