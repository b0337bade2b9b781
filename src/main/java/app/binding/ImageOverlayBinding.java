/*
 * Groups an AppCompatImageView, an overlay View and two ConstraintLayouts, with no root accessor
 * or factory; firstLayout and secondLayout share a type, so only the constructor's argument order
 * tells them apart.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOverlayBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  public ImageOverlayBinding(@NonNull AppCompatImageView imageView, @NonNull View overlayView,
      @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout) {
    this.imageView = imageView;
    this.overlayView = overlayView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

}
