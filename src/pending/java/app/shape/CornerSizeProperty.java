/*
 * Exposes one corner of a ShapeDrawable's cornerSizes array, picked by index, as a float property.
 * get returns 0 when the array is null; set writes the slot and, only on a real change, updates
 * any attached button and invalidates the drawable.
 */
package app.shape;

import com.google.android.material.button.MaterialButton;

import app.ui.FloatProperty;
import oc.ButtonHolder;

public final class CornerSizeProperty extends FloatProperty {
    public final int index;

    public CornerSizeProperty(int i) {
        this.index = i;
    }

    @Override
    public final float get(ShapeTarget target) {
        ShapeDrawable drawable = (ShapeDrawable) target;
        float[] sizes = drawable.cornerSizes;
        return sizes == null ? 0.0f : sizes[this.index];
    }

    @Override
    public final void set(ShapeTarget target, float value) {
        ShapeDrawable drawable = (ShapeDrawable) target;
        float[] sizes = drawable.cornerSizes;
        if (sizes != null) {
            int i = this.index;
            // Equal values return early, so rewriting the same size triggers no redraw.
            if (sizes[i] != value) {
                sizes[i] = value;
                ButtonHolder holder = drawable.buttonHolder;
                if (holder != null) {
                    float size = drawable.getSize();
                    MaterialButton button = (MaterialButton) holder.view;
                    // The button's corner radius follows the drawable size.
                    int radius = (int) (size * 0.11f);
                    // The cast truncates, so a size of 50 gives 5; j and invalidate run only when
                    // this differs from e0.
                    if (button.e0 != radius) {
                        button.e0 = radius;
                        button.j();
                        button.invalidate();
                    }
                }
                drawable.invalidateSelf();
            }
        }
    }
}
