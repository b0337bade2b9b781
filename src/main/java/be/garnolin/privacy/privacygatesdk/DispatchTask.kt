/*
 * DispatchTask is a no-argument function that runs one of several stored actions, picked by the
 * kind number given at construction. invoke casts the three untyped slots, first, second and
 * third, to the types that kind's branch expects, so a slot of the wrong type fails with
 * ClassCastException, and an unlisted kind throws AssertionError. Kind 7 shows an image view in
 * place of an avatar and then runs a callback. Kind 11 puts a bitmap into an overlay view and then
 * animates it according to the frame's animation mode.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import ui2.CrossfadeDrawable
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture
import app.canvas.DuckOverlay
import overlay.CrossfadeMode
import overlay.InstantMode

class DispatchTask(
   val first: Any?
   , val second: Any?
   , val third: Any?
   , val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {


    override operator fun invoke(): Any? {
        when (kind) {
            7 -> {
                val imageView: ImageView = first as ImageView
                val duckAvatarPicture: DuckAvatarPicture = second as DuckAvatarPicture
                val action = third as kotlin.jvm.functions.Function0<*>
                // The image is shown and the avatar hidden before the action runs.
                imageView.setVisibility(View.VISIBLE)
                duckAvatarPicture.setVisibility(View.GONE)
                action.invoke()
                return Unit
            }
            11 -> {
                val frame = first as DuckOverlay
                val bitmap: Bitmap = second as Bitmap
                val internalDuckOverlayView: InternalDuckOverlayView = third as InternalDuckOverlayView
                val mode = frame.animation
                // In CrossfadeMode, the old layer 1 moves down to layer 0 and the new bitmap
                // becomes layer 1, so the fade runs from the previous image to the new one.
                if (mode == CrossfadeMode) {
                    val resources: Resources = internalDuckOverlayView.getContext().getResources()
                    val drawable = BitmapDrawable(resources, bitmap)
                    val currentDrawable = internalDuckOverlayView.getDrawable()
                    var layerDrawable: CrossfadeDrawable? =
                        if (currentDrawable is CrossfadeDrawable) currentDrawable else null
                    if (layerDrawable == null) {
                        // A freshly built drawable holds the new bitmap in both layers, so on
                        // first use the layer shift below fades the bitmap into itself.
                        layerDrawable = CrossfadeDrawable(arrayOf<Drawable>(drawable, drawable))
                        layerDrawable.mTransitionState = 2
                        layerDrawable.mTo = 255
                        layerDrawable.mDuration = -1L
                        internalDuckOverlayView.setImageDrawable(layerDrawable)
                    }
                    layerDrawable.setDrawable(0, layerDrawable.getDrawable(1))
                    layerDrawable.setDrawable(1, drawable)
                } else {
                    internalDuckOverlayView.setImageBitmap(bitmap)
                }
                if (mode == InstantMode) {
                    internalDuckOverlayView.setAlpha(1.0f)
                } else if (mode == CrossfadeMode) {
                    internalDuckOverlayView.setAlpha(1.0f)
                    val drawable = internalDuckOverlayView.getDrawable()
                    if (drawable is CrossfadeDrawable) {
                        val context: Context = internalDuckOverlayView.getContext()
                        // Crossfading stays on only while the system animator duration scale is
                        // non-zero; a missing setting reads as 1.0.
                        drawable.isCrossFadeEnabled = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0f
                        drawable.mTo = 255
                        drawable.mAlpha = 0
                        // These fields restart the transition with alpha at 0, target 255 and a
                        // 175 ms duration; invalidateSelf then requests a redraw.
                        drawable.mDuration = 175L
                        drawable.mTransitionState = 0
                        drawable.invalidateSelf()
                    }
                } else {
                    // Any mode other than InstantMode or CrossfadeMode falls back to the view's
                    // own animateFade.
                    internalDuckOverlayView.animateFade()
                }
                return Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
