/*
 * Fixed-message exception for a clientId that may not register accounts, carrying no cause.
 */
package app.auth6;

public final class RegistrationNotAllowedException extends AuthException {
    public RegistrationNotAllowedException() {
        super("Account registration is not allowed for your clientId", null);
    }
}
