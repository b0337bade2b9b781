/*
 * Singleton login error carrying the code "OIDC-060". Equality depends on type alone, so every
 * NoRegistrationAllowed instance equals INSTANCE, and hashCode returns a constant to stay
 * consistent with that.
 */
package app.auth.errors;

public final class NoRegistrationAllowed extends LoginError {
    public static final NoRegistrationAllowed INSTANCE = new NoRegistrationAllowed();

    @Override
    public final String getCode() {
        return "OIDC-060";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoRegistrationAllowed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -571992253;
    }

    @Override
    public final String toString() {
        return "NoRegistrationAllowed";
    }
}
