/*
 * Frame that shows one puzzle piece either as a bitmap or as text, inside an inflated card layout.
 * The binding is built during construction. setImage and setText first switch the mode through
 * showImageOrText and then set the content, while hideAll hides every part, drops the elevation to
 * 0 and hides the frame itself.
 */
package app.puzzle

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import androidx.viewbinding.ViewBindings
import viewbinding.FrameImageBinding

class PuzzlePieceView(context: Context) : FrameLayout(context, null as AttributeSet?, 0) {
    // inflates the piece layout and binds its child views, failing on the first missing one
    val binding: FrameImageBinding = run {
        // Inflated without attaching, then added explicitly, so the inflated card becomes this
        // frame's single child.
        val view: View = LayoutInflater.from(context).inflate(R.layout.puzzle_piece, this, false)
        addView(view)
        // Holds the id of the last view looked up, so the exception names the first one that is
        // missing.
        var id = R.id.highlight
        val highlight = ViewBindings.findChildViewById<View>(view, id)
        if (highlight != null) {
            id = R.id.image
            val image = ViewBindings.findChildViewById<View>(view, id) as ImageView?
            if (image != null) {
                id = R.id.text_container
                val textContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
                if (textContainer != null) {
                    id = R.id.text_view
                    val textView = ViewBindings.findChildViewById<View>(view, id) as DuckTextView?
                    if (textView != null) {
                        // Checks that the layout root is a MaterialCardView, and throws
                        // ClassCastException if it is not.
                        view as MaterialCardView
                        return@run FrameImageBinding(highlight, image, textContainer, textView)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    fun showImageOrText(showImage: Boolean) {
        // Showing raises the piece to elevation 1, while hideAll lowers it to 0.
        this.setElevation(1f)
        this.setVisibility(VISIBLE)
        // Text mode shows only frame, while image mode shows image and view together.
        this.binding.frame.setVisibility(if (showImage) GONE else VISIBLE)
        this.binding.image.setVisibility(if (showImage) VISIBLE else GONE)
        this.binding.view.setVisibility(if (showImage) VISIBLE else GONE)
    }

    fun hideAll() {
        this.binding.frame.setVisibility(GONE)
        this.binding.image.setVisibility(GONE)
        this.binding.view.setVisibility(GONE)
        this.setElevation(0f)
        this.setVisibility(GONE)
    }

    fun setImage(bitmap: Bitmap) {
        showImageOrText(true)
        this.binding.image.setImageBitmap(bitmap)
    }

    fun setText(value: String) {
        showImageOrText(false)
        this.binding.text.setText(value)
    }
}
