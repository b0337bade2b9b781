/*
 * Wraps one inflated puzzle option layout in a FrameLayout and exposes its children through a
 * binding that init builds once and every method reads. loadImage shows a back-cover placeholder,
 * starts an asynchronous Coil load and tags the root as filled. setEmpty tags the root as empty
 * and, when asked, shrinks the image before hiding it. updateIcon drives the check badge, while
 * getDrawable and setImage read or swap the shown image directly.
 */
package app.cyvovia

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import databinding.DuckSuduckuOptionBinding
import extensions.animateScale

import nl.garnolin.donaldduck.style.R

public class SuduckuOptionView(context: Context) : FrameLayout(context, null, 0) {
   /**
    * Set only in init; construction throws rather than leave it unset when the layout lacks a
    * required child.
    */
   public final val binding: DuckSuduckuOptionBinding

   init {
      // Inflated without attaching and then added explicitly, so the layout root becomes this
      // frame's child and is what the binding wraps.
      val view: View = LayoutInflater.from(context).inflate(R.layout.duck_suducku_option, this, false);
      this.addView(view);
      // viewId is reassigned before each lookup, so when one fails it still holds the ID of the
      // first missing child, which the exception message reports.
      var viewId: Int = R.id.background;
      var found: DuckSuduckuOptionBinding? = null;
      val background: View? = ViewBindings.findChildViewById<View>(view, viewId);
      if (background != null) {
         viewId = R.id.check;
         val check: ImageView? = ViewBindings.findChildViewById<View>(view, viewId) as ImageView?;
         if (check != null) {
            viewId = R.id.delete;
            // The delete view must exist for binding to succeed, though it is not passed into the
            // binding.
            if (ViewBindings.findChildViewById<View>(view, viewId) as ImageView? != null) {
               viewId = R.id.image;
               val image: ImageView? = ViewBindings.findChildViewById<View>(view, viewId) as ImageView?;
               if (image != null) {
                  viewId = R.id.image_container;
                  val imageContainer: FrameLayout? = ViewBindings.findChildViewById<View>(view, viewId) as FrameLayout?;
                  if (imageContainer != null) {
                     // The cast means the layout root must be a ConstraintLayout, or construction
                     // throws ClassCastException.
                     found = DuckSuduckuOptionBinding(view as ConstraintLayout, background, check, image, imageContainer);
                  }
               }
            }
         }
      }
      // viewId holds the first required child that was not found
      this.binding = found ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
   }

   public fun updateIcon(isDeleting: Boolean, isEmpty: Boolean) {
      val optionBinding: DuckSuduckuOptionBinding = this.binding;
      // The badge shows only while deleting; it shows the correct mark for an empty option and the
      // close mark otherwise, so isDeleting true with isEmpty false shows the close icon.
      optionBinding.check.setVisibility(if (isDeleting) View.VISIBLE else View.GONE);
      optionBinding.check.setImageResource(if (isEmpty) R.drawable.ic_game_correct else R.drawable.ic_close_filled);
   }

   public fun loadImage(action: (() -> Unit)?, resource: String, animate: Boolean) {
      val optionBinding: DuckSuduckuOptionBinding = this.binding;
      optionBinding.root.setId(R.id.suducku_filled);
      val image: ImageView = optionBinding.image;
      // The image is visible only when this option is VISIBLE; an INVISIBLE or GONE option leaves
      // the image GONE.
      image.setVisibility(if (this.getVisibility() == View.VISIBLE) View.VISIBLE else View.GONE);
      optionBinding.image.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_memory_puzzle_back_cover));
      val imageLoader = SingletonImageLoader.get(image.getContext());
      // A failed load reports through action; a loaded image grows into place when animated.
      val request = ImageRequest.Builder(image.getContext())
         .data(resource)
         .target(image)
         .listener(
            onError = { _, _ -> action?.invoke() },
            onSuccess = { _, _ -> if (animate) image.animateScale(150L, 0.75F, 1.0F) },
         )
         .build();
      imageLoader.enqueue(request);
   }

   public fun getDrawable(): Drawable? {
      return this.binding.image.getDrawable();
   }

   public fun setEmpty(showIcon: Boolean) {
      val optionBinding: DuckSuduckuOptionBinding = this.binding;
      val root: ConstraintLayout = optionBinding.root;
      val image: View = optionBinding.image;
      root.setId(R.id.suducku_empty);
      if (showIcon) {
         // Shrinks the image from 1.0 to 0.75 over 150 ms, then re-enters with false to hide the
         // image and badge and paint the background white.
         image.animateScale(150L, 1.0F, 0.75F) { setEmpty(false) };
      } else {
         image.setVisibility(View.GONE);
         optionBinding.check.setVisibility(View.GONE);
         val color: Int = this.getContext().getColor(R.color.white);
         optionBinding.background.setBackgroundColor(color);
      }
   }

   public fun setImage(imageDrawable: Drawable?) {
      this.binding.image.setImageDrawable(imageDrawable);
   }
}
