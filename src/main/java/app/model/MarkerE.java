/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerE implements Marker {
    public static final MarkerE instance = new MarkerE();
}
