/*
 * Forwards styling and layout calls for views to ViewLayoutHelper, both from the ViewStyler object
 * and from top-level extension and helper functions, and computes nothing itself.
 */
package styling

import android.view.View
import android.widget.TextView
import com.pellatix.temptationsdk.viewEngine.model.Font
import com.pellatix.temptationsdk.viewEngine.model.Layout
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import util.ViewLayoutHelper

/**
 * The styling of image views, on [ViewLayoutHelper].
 */
object ViewStyler {
    /**
     * Calls layoutWidth with null metadata and the caller's [default], unlike the top-level
     * layoutWidth, which passes metadata and no default.
     */
    fun resolveWidth(style: TStyleClass?, default: Int): Int = ViewLayoutHelper.layoutWidth(style, null, default)

    fun resolveHeight(style: TStyleClass?): Int = ViewLayoutHelper.layoutHeight(style)

    fun applyTLayoutAttributes(view: View, layout: Layout?) = ViewLayoutHelper.applyLayout(view, layout)

    /**
     * Hands the five background and border values on unchanged and in the same order.
     */
    fun applyBasicStyleAttributes(
        view: View,
        cornerRadius: Int?,
        backgroundColor: String?,
        borderWidth: Int?,
        borderColor: String?,
        disabledBackgroundColor: String?,
    ) = ViewLayoutHelper.applyBackground(view, cornerRadius, backgroundColor, borderWidth, borderColor, disabledBackgroundColor)
}

fun TextView.applyFont(font: Font?) = ViewLayoutHelper.applyFont(this, font)

fun View.applyLayout(layout: Layout?) = ViewLayoutHelper.applyLayout(this, layout)

fun layoutWidth(style: TStyleClass?, metaData: MetaData?): Int = ViewLayoutHelper.layoutWidth(style, metaData)

fun layoutHeight(style: TStyleClass?): Int = ViewLayoutHelper.layoutHeight(style)
