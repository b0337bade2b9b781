/*
 * Abstract login failure whose concrete subclasses must each supply a code string.
 */
package app.auth.errors;

public abstract class LoginError implements LoginFailure {
    public abstract String getCode();
}
