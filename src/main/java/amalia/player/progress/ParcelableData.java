/*
 * Marker interface that adds nothing to Android's Parcelable contract.
 */
package amalia.player.progress;

import android.os.Parcelable;

public interface ParcelableData extends Parcelable {
}
