/*
 * Abstract AuthException subtype that sets message and cause to null.
 */
package app.auth6;

public abstract class AuthIssue extends AuthException {
    protected AuthIssue() {
        super(null, null);
    }
}
