/*
 * Navigation directions to the difficulty view: the action id is to_difficulty_view, and the
 * argument Bundle carries the title, the options array and the fixed key PUZZLE_FRAGMENT. equals,
 * hashCode and toString cover the options and title, with toString also showing the fixed key.
 */
package app.puzzle4;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.util.Arrays;

import nl.garnolin.donaldduck.domain.filtering.FilteringOption;
import nl.garnolin.donaldduck.presentation.R;

public final class ToDifficultyViewAction implements NavDirections {
    public final FilteringOption[] options;
    public final String title;
    public final int destinationId;

    public ToDifficultyViewAction(FilteringOption[] options, String title) {
        this.destinationId = R.id.to_difficulty_view;
        this.options = options;
        this.title = title;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundleVar = new Bundle();
        bundleVar.putString("title", this.title);
        bundleVar.putString("key", "PUZZLE_FRAGMENT");
        // The cast needs the array's runtime element type to be Parcelable, or it throws
        // ClassCastException.
        bundleVar.putParcelableArray("options", ((Parcelable[])this.options));
        return bundleVar;
    }

    @Override
    public final int getActionId() {
        return this.destinationId;
    }

    @Override
    public final boolean equals(Object object) {
        if(this != object) {
            // Equal only when the other object is this type, holds the same options array object
            // and has an equal title; a null title throws NullPointerException here.
            return (object instanceof ToDifficultyViewAction) && this.options.equals(((ToDifficultyViewAction)object).options) && this.title.equals(((ToDifficultyViewAction)object).title);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the array's content hash and the title's hash as (constant + options hash) * 31
        // + title hash; a null title throws NullPointerException.
        return (1676443887 + Arrays.hashCode(this.options)) * 0x1F + this.title.hashCode();
    }

    @Override
    public final String toString() {
        // Arrays.toString prints each option rather than the array's identity.
        return "ToDifficultyView(key=PUZZLE_FRAGMENT, options=" + Arrays.toString(this.options) + ", title=" + this.title + ")";
    }
}
