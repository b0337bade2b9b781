/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package app.puzzle4;

public interface PuzzleCallbacks {
}
