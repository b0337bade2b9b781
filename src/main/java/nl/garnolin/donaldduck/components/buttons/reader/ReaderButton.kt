/*
 * An image-only button whose icon comes from the android:src attribute in its XML. The layout is
 * inflated unattached and then added, so it sits as one child that wraps the icon view held by
 * binding.
 */
package nl.garnolin.donaldduck.components.buttons.reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.AppCompatImageBinding
import nl.garnolin.donaldduck.style.R
import androidx.viewbinding.ViewBindings.findChildViewById

class ReaderButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    val binding: AppCompatImageBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.duck_reader_button, this, false)
        addView(view)
        // The icon is a required child of the inflated layout
        val icon = findChildViewById(view, R.id.icon) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        binding = AppCompatImageBinding(icon)

        context.theme.obtainStyledAttributes(
            attrs, R.styleable.AppCompatImageView, 0, 0
        ).also { array ->
            try {
                // A value of -1 marks an absent src, and then the layout's own image stays; the
                // styled array is recycled in finally even if setting the image throws.
                array.getResourceId(R.styleable.AppCompatImageView_android_src, -1)
                    .takeIf { it != -1 }
                    ?.let { binding.image.setImageResource(it) }
            } finally {
                array.recycle()
            }
        }
    }
}
