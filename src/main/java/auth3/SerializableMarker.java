/*
 * Marker interface that only extends java.io.Serializable.
 */
package auth3;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {

}
