package app.auth.errors;

/**
 * Marker interface with no members; implementers share only the type.
 */
public interface LoginState {
}
