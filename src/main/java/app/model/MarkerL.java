/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerL implements Marker {
    public static final MarkerL instance = new MarkerL();
}
