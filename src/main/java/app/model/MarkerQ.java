/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerQ implements Marker {
    public static final MarkerQ instance = new MarkerQ();
}
