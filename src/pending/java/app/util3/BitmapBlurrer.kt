/*
 * Applies the blur transformations attached to an image request to a decoded result, one after
 * another. blurBitmap returns the result untouched when there are no blur items. It also does so
 * when the source is not an xa.a_2 and the request value read with nb.k.d is false. Otherwise it
 * gets a bitmap and, for each item, downscales it and blurs it with RenderScript. The final bitmap
 * goes into a new result that keeps the input's other three fields.
 */
package app.util3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.image.BlurTransformation
import kotlin.coroutines.coroutineContext

object BitmapBlurrer {
    suspend fun blurBitmap(
        result: fb.a_2,
        request: nb.j_2,
        options: nb.p_2,
        listener: xa.f_2,
    ): fb.a_2 {
        @Suppress("UNCHECKED_CAST")
        val blurItems = xa.m_2.f(request, nb.k.a) as List<BlurTransformation>
        if (blurItems.isEmpty()) return result

        val source = result.a
        val shouldBlur = source is xa.a_2
        if (!shouldBlur && !(xa.m_2.f(request, nb.k.d) as Boolean)) return result

        var bitmap: Bitmap
        if (shouldBlur) {
            bitmap = (source as xa.a_2).a
            // A null config counts as ARGB_8888; a bitmap whose config is not in sb.m_2.a is
            // redrawn through ee.mg_2.a using the options.
            if ((bitmap.config ?: Bitmap.Config.ARGB_8888) !in sb.m_2.a) {
                bitmap = ee.mg_2.a(
                    xa.m_2.c(source, options.a.resources),
                    xa.m_2.g(options, nb.l_2.b) as Bitmap.Config,
                    options.b,
                    options.c,
                    options.d == ob.d_2.INEXACT,
                )
            }
        } else {
            bitmap = ee.mg_2.a(
                xa.m_2.c(source, options.a.resources),
                xa.m_2.g(options, nb.l_2.b) as Bitmap.Config,
                options.b,
                options.c,
                options.d == ob.d_2.INEXACT,
            )
        }

        for (index in 0 until blurItems.size) {
            val item = blurItems[index]
            var rs: RenderScript? = null
            var input: Allocation? = null
            var output: Allocation? = null
            var script: ScriptIntrinsicBlur? = null
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            // Each pass starts from the previous pass's output, so sampling compounds and toInt
            // truncates: 400x300 with sampling 2 gives 200x150, and a second item with sampling 2
            // gives 100x75.
            val scaledWidth = (bitmap.width / item.sampling).toInt()
            val scaledHeight = (bitmap.height / item.sampling).toInt()
            val scaledBitmap =
                Bitmap.createBitmap(
                    scaledWidth,
                    scaledHeight,
                    bitmap.config ?: Bitmap.Config.ARGB_8888,
                )
            Canvas(scaledBitmap).also {
                it.scale(1 / item.sampling, 1 / item.sampling)
                it.drawBitmap(bitmap, 0f, 0f, paint)
            }
            try {
                rs = RenderScript.create(item.context)
                input = Allocation.createFromBitmap(rs, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                output = Allocation.createTyped(rs, input.type)
                script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25 and throws otherwise; the
                // finally block frees the RenderScript objects whether or not a step throws.
                script.setRadius(item.radius)
                script.setInput(input)
                script.forEach(output)
                output.copyTo(scaledBitmap)
            } finally {
                rs?.destroy()
                input?.destroy()
                output?.destroy()
                script?.destroy()
            }
            bitmap = scaledBitmap
            fs.e0_2.o(coroutineContext)
        }

        return fb.a_2(xa.a_2(bitmap), result.b, result.c, result.d)
    }
}
