/*
 * Marker subtype shared by the Hours, Minutes and Seconds value classes shown here.
 */
package app.model;

public interface DurationValue extends Marker {
}
