package app.args;

import android.graphics.Bitmap;

/**
 * areContentsTheSame compares pixels with Bitmap.sameAs. areItemsTheSame uses equals, which Bitmap
 * leaves as identity, so it needs
 * the same object.
 */
public final class BitmapDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final BitmapDiffCallback instance = new BitmapDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((Bitmap)oldItem).sameAs((Bitmap)newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((Bitmap)oldItem).equals((Bitmap)newItem);
    }
}
