/*
 * RecyclerView holder that simply wraps the given view and publishes a fixed view type of 0 for
 * adapters to use.
 */
package viewpager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PlaceholderViewHolder extends ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
