/*
 * Navigation action to the collection destination. The action id is fixed to the to_collection
 * action. The argument Bundle carries the collection arguments under the collectionNavArgs key,
 * plus type, tab and title entries that are always null, which toString also reports.
 */
package app.profile3;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs;
import nl.garnolin.donaldduck.presentation.R;

public final class ToCollectionDirections implements NavDirections {
    public final int actionId;
    public final CollectionNavArgs collectionNavArgs;

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ToCollectionDirections) && this.collectionNavArgs.equals(((ToCollectionDirections) obj).collectionNavArgs));
    }

    public ToCollectionDirections(CollectionNavArgs collectionNavArgs) {
        this.collectionNavArgs = collectionNavArgs;
        this.actionId = R.id.to_collection;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final int hashCode() {
        // Only the arguments vary. The three null fields each add zero to a 31-based fold, so the
        // hash is h × 31 × 31 × 31, that is h × 29791.
        return this.collectionNavArgs.hashCode() * 29791;
    }

    @Override
    public final String toString() {
        return "ToCollection(collectionNavArgs=" + this.collectionNavArgs + ", type=null, tab=null, title=null)";
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Uses putParcelable when CollectionNavArgs implements Parcelable, and otherwise
        // putSerializable when it is Serializable. If it is neither, the key is left out.
        if (Parcelable.class.isAssignableFrom(CollectionNavArgs.class)) {
            bundle.putParcelable("collectionNavArgs", this.collectionNavArgs);
        } else if (Serializable.class.isAssignableFrom(CollectionNavArgs.class)) {
            bundle.putSerializable("collectionNavArgs", (Serializable) (Object) this.collectionNavArgs);
        }
        // Type, tab and title are written as explicit null strings, so a reader finds the keys
        // present with null values.
        bundle.putString("type", null);
        bundle.putString("tab", null);
        bundle.putString("title", null);
        return bundle;
    }
}
