/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerR implements Marker {
    public static final MarkerR instance = new MarkerR();
}
