package app.args;

import android.graphics.Bitmap;

/**
 * a compares pixels with Bitmap.sameAs. b uses equals, which Bitmap leaves as identity, so b needs
 * the same object.
 */
public final class BitmapDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final BitmapDiffCallback instance = new BitmapDiffCallback();

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        return ((Bitmap)oldItem).sameAs((Bitmap)newItem);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        return ((Bitmap)oldItem).equals((Bitmap)newItem);
    }
}
