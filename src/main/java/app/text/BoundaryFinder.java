/*
 * Contract for finding the start and end boundaries before or after a text offset.
 */
package app.text;

public interface BoundaryFinder {
    int previousStart(int offset);

    int previousEnd(int offset);

    int nextStart(int offset);

    int nextEnd(int offset);
}
