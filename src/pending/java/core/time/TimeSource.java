/*
 * Supplies time marks; markNow returns a DeveloperContinuation for the current moment.
 */
package core.time;

public interface TimeSource {
    DeveloperContinuation markNow();
}
