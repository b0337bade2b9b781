/*
 * Holds a ConstraintLayout root, two RippleShapeableImageViews and a DuckTextView; with no
 * ViewBinding interface or factory, callers pass in views they have already located.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.RippleShapeableImageView;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ImagePairBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RippleShapeableImageView firstImage;

  @NonNull
  public final RippleShapeableImageView secondImage;

  @NonNull
  public final DuckTextView textView;

  public ImagePairBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleShapeableImageView first_image,
      @NonNull RippleShapeableImageView second_image, @NonNull DuckTextView textView) {
    this.rootView = rootView;
    // The second argument becomes firstImage and the third secondImage; both have one type, so
    // swapped arguments still compile.
    this.firstImage = first_image;
    this.secondImage = second_image;
    this.textView = textView;
  }

}
