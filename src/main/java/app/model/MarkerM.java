/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerM implements Marker {
    public static final MarkerM instance = new MarkerM();
}
