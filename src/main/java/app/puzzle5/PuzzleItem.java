/*
 * Abstract base whose subclasses each supply a description string through getDescription.
 */
package app.puzzle5;

public abstract class PuzzleItem {

    public abstract String getDescription();
}
