/*
 * Applies the wrapped item's tint to drawables, either as the whole color state list or as the
 * single color for the item's current state set. When the item has no tint list, both callbacks
 * leave the drawable untouched.
 */
package app.parcel;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class DrawableTintTarget extends ui.drawable.DrawableCallback {

  public final ItemActionLambda view;

  public DrawableTintTarget(ItemActionLambda itemActionLambda) {
    this.view = itemActionLambda;
  }

  @Override
  public final void applyTintList(Drawable drawable) {
    ColorStateList colorStateList = this.view.tintList;
    if (colorStateList != null) {
      drawable.setTintList(colorStateList);
    }
  }

  @Override
  public final void applyStateTint(Drawable drawable) {
    ColorStateList colorStateList = this.view.tintList;
    if (colorStateList != null) {
      // When no entry matches the item's state set, the list's default color is used.
      drawable.setTint(colorStateList.getColorForState(this.view.stateSet, colorStateList.getDefaultColor()));
    }
  }
}
