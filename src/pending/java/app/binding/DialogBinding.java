/*
 * Finds a layout's child views by id under a given root and packs the required ones into a
 * binding. bind checks the ids in a fixed order, casts each result to its expected type, and
 * builds the binding only once every required view is present, then stores the root. Otherwise it
 * throws with the resource name of the first view it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.garnolin.donaldduck.components.RippleShapeableImageView;
import nl.garnolin.donaldduck.components.text.DuckTextView;
import nl.garnolin.donaldduck.presentation.R;

public final class DialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final RippleShapeableImageView closeButton;

  @NonNull
  public final DuckTextView dialogTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSkeleton;

  @NonNull
  public final KonfettiView confettiView;

  @NonNull
  public final DuckTextView messageView;

  @NonNull
  public final ConstraintLayout popupLayout;

  /**
   * titleView comes from R.id.title and dialogTitle from R.id.dialog_title; both are
   * DuckTextViews, so only the constructor's argument order keeps them apart.
   */
  @NonNull
  public final DuckTextView titleView;

  /**
   * The constructor leaves this unset; bind assigns it right after construction, and getRoot
   * returns it as stored.
   */
  private ConstraintLayout rootView;

  public DialogBinding(@NonNull Button button,
      @NonNull RippleShapeableImageView close, @NonNull DuckTextView dialogTitle,
      @NonNull ImageView image, @NonNull ImageView imageSkeleton,
      @NonNull KonfettiView konfetti, @NonNull DuckTextView message,
      @NonNull ConstraintLayout popup, @NonNull DuckTextView title) {
    this.button = button;
    this.closeButton = close;
    this.dialogTitle = dialogTitle;
    this.image = image;
    this.imageSkeleton = imageSkeleton;
    this.confettiView = konfetti;
    this.messageView = message;
    this.popupLayout = popup;
    this.titleView = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Returning from inside this block is the only way to skip the exception below; every break
    // falls through to it with id still holding the id just tried.
    missingId: {
      // Order decides the report: a layout lacking both button and close names button, because
      // button is checked first.
      id = R.id.button;
      // A null result counts as missing; a view of the wrong type fails at the cast with
      // ClassCastException before reaching the null check.
      Button button = (Button) dp.a_2.u(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      RippleShapeableImageView close = (RippleShapeableImageView) dp.a_2.u(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = (NestedScrollView) dp.a_2.u(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_right;
      NestedScrollView contentRight = (NestedScrollView) dp.a_2.u(rootView, id);

      id = R.id.dialog_title;
      DuckTextView dialogTitle = (DuckTextView) dp.a_2.u(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) dp.a_2.u(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_skeleton;
      ImageView imageSkeleton = (ImageView) dp.a_2.u(rootView, id);
      if (imageSkeleton == null) {
        break missingId;
      }

      id = R.id.konfetti;
      KonfettiView konfetti = (KonfettiView) dp.a_2.u(rootView, id);
      if (konfetti == null) {
        break missingId;
      }

      id = R.id.message;
      DuckTextView message = (DuckTextView) dp.a_2.u(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.popup;
      ConstraintLayout popup = (ConstraintLayout) dp.a_2.u(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.title;
      DuckTextView title = (DuckTextView) dp.a_2.u(rootView, id);
      if (title == null) {
        break missingId;
      }

      Guideline verticalGuideline = (Guideline) dp.a_2.u(rootView, R.id.vertical_guideline);

      // The root is cast only after every required child is found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;
      DialogBinding binding = new DialogBinding(button, close, dialogTitle, image, imageSkeleton, konfetti, message, popup, title);
      binding.rootView = root;
      return binding;
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
