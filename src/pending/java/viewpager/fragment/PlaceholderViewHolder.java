package viewpager.fragment;

import android.view.View;

import r8.s1_2;

public final class PlaceholderViewHolder extends s1_2 {
    /**
     * Fixed view type of 0 for this holder.
     */
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
