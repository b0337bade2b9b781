/*
 * Parcelable base that carries a parent superState and uses EMPTY_STATE as the marker for none.
 * The Parcelable constructor rejects null and maps EMPTY_STATE to null. Reading from a Parcel maps
 * a null read back to EMPTY_STATE.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.x_2;

public abstract class SavedState implements Parcelable {
    
    public final Parcelable superState;
    
    public static final Parcelable.Creator<SavedState> CREATOR = new x_2(12);
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    public SavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // superState can be null here, after the no-argument constructor or the EMPTY_STATE
        // mapping, and is written as null.
        out.writeParcelable(this.superState, flags);
    }

    public SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedState(Parcel source, ClassLoader classLoader) {
        Parcelable superState = source.readParcelable(classLoader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
