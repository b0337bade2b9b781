/*
 * Inflates the carousel layout and wraps its single root view, so rootView and carousel both point
 * at that one DuckCarousel, which getRoot returns to ViewBinding callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.garnolin.donaldduck.components.carousel.DuckCarousel;
import nl.garnolin.donaldduck.presentation.R;

/**
 * Binding for the item_carousel layout, whose root view is the carousel itself.
 */
public final class CarouselItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DuckCarousel rootView;

  @NonNull
  public final DuckCarousel carousel;

  public CarouselItemBinding(@NonNull DuckCarousel rootView, @NonNull DuckCarousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @NonNull
  @Override
  public DuckCarousel getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false means parent, if given, only supplies layout parameters; the returned view is
    // not attached, so the caller must add it.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a DuckCarousel.
    DuckCarousel carousel = (DuckCarousel) root;
    return new CarouselItemBinding(carousel, carousel);
  }
}
