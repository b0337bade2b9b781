/*
 * Stateless Marker exposed through one shared static instance.
 */
package app.model;

public final class MarkerI implements Marker {
    public static final MarkerI instance = new MarkerI();
}
