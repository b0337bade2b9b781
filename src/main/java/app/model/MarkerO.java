/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerO implements Marker {
    public static final MarkerO instance = new MarkerO();
}
