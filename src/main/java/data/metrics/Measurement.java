/*
 * Mutable holder for a float scale and a duration in milliseconds.
 */
package data.metrics;

public final class Measurement {

    public float scale;

    public long durationMillis;
}
