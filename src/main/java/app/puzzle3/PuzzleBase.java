/*
 * This is an abstract class with no members, so it cannot be instantiated directly.
 */
package app.puzzle3;

public abstract class PuzzleBase {
}
