/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerF implements Marker {
    public static final MarkerF instance = new MarkerF();
}
