/*
 * Holds a ShapeDrawable's drawing state as a Drawable.ConstantState: colors, tint, alpha, scale,
 * elevation, shadow settings, paint style and the shape appearance. newDrawable builds a new
 * ShapeDrawable over this state with both path-dirty flags set. The copy constructor produces a
 * separate state whose padding Rect is duplicated, while every other reference field, such as the
 * color lists and the shape appearance, is shared with the source.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import ff.ElevationOverlay;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scale = 1.0f;
    public float interpolation = 1.0f;
    public int alpha = 255;
    public float elevation = 0.0f;
    public float translationZ = 0.0f;
    public int shadowMode = 0;
    public int shadowOffset = 0;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ShapeAppearanceModel shapeAppearance;
    public ShadowModel shadowModel;
    public ElevationOverlay elevationOverlay;
    public float strokeWidth;

    public ShapeDrawableState(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        this.elevationOverlay = null;
    }

    @Override
    public final int getChangingConfigurations() {
        // Returns an empty configuration mask, so no configuration change is reported as affecting
        // this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(this);
        drawable.pathDirty = true;
        drawable.strokePathDirty = true;
        return drawable;
    }

    public ShapeDrawableState(ShapeDrawableState state) {
        this.shapeAppearance = state.shapeAppearance;
        this.shadowModel = state.shadowModel;
        this.elevationOverlay = state.elevationOverlay;
        this.strokeWidth = state.strokeWidth;
        this.fillColor = state.fillColor;
        this.strokeColor = state.strokeColor;
        this.tintMode = state.tintMode;
        this.tintList = state.tintList;
        this.alpha = state.alpha;
        this.scale = state.scale;
        this.shadowOffset = state.shadowOffset;
        this.interpolation = state.interpolation;
        this.elevation = state.elevation;
        this.translationZ = state.translationZ;
        this.shadowMode = state.shadowMode;
        this.paintStyle = state.paintStyle;
        // Padding is copied into a new Rect so later edits to one state's padding leave the
        // other's unchanged; null padding stays null.
        Rect rect = state.padding;
        if (rect != null) {
            this.padding = new Rect(rect);
        }
    }
}
