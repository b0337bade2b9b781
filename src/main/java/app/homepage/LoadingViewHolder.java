/*
 * Holder with no binding or adapter; it only wraps the view it is given.
 */
package app.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View view) {
        super(view);
    }
}
