/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerK implements Marker {
    public static final MarkerK instance = new MarkerK();
}
