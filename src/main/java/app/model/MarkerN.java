/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerN implements Marker {
    public static final MarkerN instance = new MarkerN();
}
