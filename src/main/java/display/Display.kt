package display

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

/** Density-independent pixels in this context's pixels (PrivoVanView's). */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** PrivoVanView's auto-size from API 27: the same uniform setup as its older-API branch (step 1, unit px). */
object AutoSizeHelper {
    fun setUniformAutoSize(textView: TextView, min: Int, max: Int) =
        textView.setAutoSizeTextTypeUniformWithConfiguration(min, max, 1, TypedValue.COMPLEX_UNIT_PX)
}
