/*
 * Singleton login error with the code "OIDC-996". Any two NoInternet instances are equal, share
 * one fixed hash and print as "NoInternet", so a fresh instance still matches INSTANCE.
 */
package app.auth.errors;

public final class NoInternet extends LoginError {
    public static final NoInternet INSTANCE = new NoInternet();

    @Override
    public final String getCode() {
        return "OIDC-996";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoInternet)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -354131155;
    }

    @Override
    public final String toString() {
        return "NoInternet";
    }
}
