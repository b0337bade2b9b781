/*
 * Shows an avatar in one of two image views: the normal icon, or a monochrome one with a white or
 * black background and a stroke. The two monochrome flags switch which view is visible.
 * getActiveIcon picks the same view for loadImage, which hides the placeholder text and loads a
 * URL into that view.
 */
package nl.garnolin.donaldduck.components.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.viewbinding.ViewBindings
import coil3.load
import coil3.request.placeholder
import com.google.android.material.imageview.ShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R

class DuckAvatarPicture @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  val icon: ShapeableImageView
  val placeholder: DuckTextView
  private val monochromeIcon: ShapeableImageView

  /**
   * Setting the stroke also pads the monochrome image by half its width on every side; for
   * example, a stroke of 5f gives 2 px of padding after truncation.
   */
  var stroke: Float
    get() = monochromeIcon.strokeWidth
    set(value) {
      monochromeIcon.strokeWidth = value
      monochromeIcon.setPadding((value / 2).toInt()) // padding is stroke/2
    }

  var isWhiteMonochrome: Boolean = false
    set(value) {
      // Both monochrome setters restyle and switch visibility whatever the value, so the flag
      // assigned last decides which image is shown and its colours; assigning false shows the
      // normal icon again.
      icon.isVisible = !value
      monochromeIcon.isVisible = value
      monochromeIcon.background = ContextCompat.getDrawable(context, R.drawable.bg_avatar_profile_monochrone_white)
      monochromeIcon.strokeColor = ColorStateList.valueOf(context.getColor(R.color.duck_pencil_dark))

      field = value
    }

  var isBlackMonochrome: Boolean = false
    set(value) {
      icon.isVisible = !value
      monochromeIcon.isVisible = value
      monochromeIcon.background = ContextCompat.getDrawable(context, R.drawable.bg_avatar_profile_monochrone_black)
      monochromeIcon.strokeColor = ColorStateList.valueOf(context.getColor(R.color.white))

      field = value
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.duck_avatar_picture, this)

    icon = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.icon)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
    monochromeIcon = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.monochrome_icon)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.monochrome_icon))
    placeholder = ViewBindings.findChildViewById<DuckTextView>(this, R.id.placeholder)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.placeholder))
    // The points views are looked up only so that a layout lacking them fails here; no reference
    // to them is kept.
    ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.points_background)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.points_background))
    ViewBindings.findChildViewById<DuckTextView>(this, R.id.points_text)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.points_text))
  }

  /**
   * Only a successful load calls listener; on failure it is not invoked.
   */
  fun loadImage(url: String, listener: () -> Unit) {
    placeholder.isVisible = false
    getActiveIcon().isVisible = true

    getActiveIcon().load(url) {
      // A transparent placeholder leaves the icon showing nothing while the request runs.
      placeholder(ColorDrawable(Color.TRANSPARENT))
      this.listener(
        onSuccess = { _, _ -> listener.invoke() },
      )
    }
  }

  /**
   * The getter gets a JVM name because its default name, getActiveIcon, would clash with the
   * private function below; Java callers use activeIcon().
   */
  @get:JvmName("activeIcon") val activeIcon: ShapeableImageView get() = getActiveIcon()

  private fun getActiveIcon(): ShapeableImageView {
    return if (isWhiteMonochrome || isBlackMonochrome) {
      monochromeIcon
    } else {
      icon
    }
  }
}
