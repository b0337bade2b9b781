/*
 * Empty interface shared by the model's value and option types.
 */
package app.model;

public interface Marker {
}
