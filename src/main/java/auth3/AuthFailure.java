/*
 * Abstract AuthResult implementation with no members of its own.
 */
package auth3;

public abstract class AuthFailure implements AuthResult{

}
