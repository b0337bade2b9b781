/*
 * An image view that wraps every image it gets, whether from the src attribute, a bitmap, a
 * drawable or a Coil load, in a RippleDrawable tinted with duck_ripple_color, so touches show a
 * ripple over the shaped image. loadImage fetches a URL through the shared Coil loader into this
 * view.
 */
package nl.garnolin.donaldduck.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import nl.garnolin.donaldduck.style.R
import coil3.request.placeholder
import coil3.request.target

class RippleShapeableImageView(
    context: Context,
    attrs: AttributeSet?,
) : ShapeableImageView(context, attrs, 0) {

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RippleShapeableImageView, 0, 0)
        try {
            val resource = a.getDrawable(R.styleable.RippleShapeableImageView_android_src)
            if (resource != null) {
                // Going through the override wraps the XML source in the ripple too.
                setImageDrawable(resource)
            }
        } finally {
            a.recycle()
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageDrawable(
            RippleDrawable(
                ColorStateList.valueOf(context.getColor(R.color.duck_ripple_color)),
                bm?.let { BitmapDrawable(context.resources, it) },
                null
            )
        )
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(
            RippleDrawable(
                ColorStateList.valueOf(context.getColor(R.color.duck_ripple_color)),
                drawable,
                null
            )
        )
    }

    companion object {
        @JvmStatic
        fun RippleShapeableImageView.loadImage(url: String?) {
            val imageLoader = SingletonImageLoader.get(context)
            val builder = ImageRequest.Builder(context)
            builder.data(url)
            // Coil sets the result through setImageDrawable, so loaded images also get the ripple;
            // the thumbnail placeholder shows until then.
            builder.target(this)
            builder.placeholder(R.drawable.thumbnail_fallback_image)
            val request = builder.build()
            // enqueue returns at once, and the image arrives later.
            imageLoader.enqueue(request)
        }
    }
}
