/*
 * Marker interface that adds no methods to java.io.Serializable.
 */
package auth3;

import java.io.Serializable;

public interface FailureMarker extends Serializable {

}
