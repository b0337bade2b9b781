/*
 * Builds an Android TextView from a decoded text element and keeps its colours in step with focus.
 * prepareView records the parent, creates the view, sets layout size and an optional click
 * handler, and installs a focus listener that switches between focused and unfocused style
 * colours. It then applies the full style: colours, alignment, strike and underline, font, size
 * and layout. The view's own text colours and background are captured before any style is applied,
 * so losing focus can restore them.
 */
package com.pellatix.temptationsdk.viewEngine.model

import styling.applyFont
import styling.applyLayout
import styling.layoutHeight
import styling.layoutWidth
import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import listeners.ActionClickListener
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a text element.
 */
@JsonClass(generateAdapter = true)
class TViewText(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    var text: String?,
    checks: String?,
    @Json(name = "content") var textContent: TextContent?,
    @Json(name = "class") styleClass: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(kind, style, views, action, checks, focusable = focusable, styleClass = styleClass) {

    private fun TextView.applyStyleAttributes(s: TStyleClass): TextView = apply {
        applyUnfocusedStyleAttributes(this, s)
        s.textAlignment?.let { gravity = it.alignment }
        // Flags are only ever added; a false value leaves any existing strike or underline flag in
        // place.
        s.textStrikethrough?.let { if (it) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        s.textUnderline?.let {
            if (it) paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // font
        applyFont(s.font)

        // text size
        s.textSize?.let { textSize = it.toInt().toFloat() }

        applyLayout(s.layout)
    }

    /**
     * Applies the required attributes associated with the [TStyleClass] for the default/unfocussed
     * state of a component.
     *
     * This assumes that the provided [TextView] does not currently have any styling attributes applied
     */
    internal fun applyUnfocusedStyleAttributes(v: TextView, s: TStyleClass) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // a bad style value fails here.
        s.textColor?.let { v.setTextColor(Color.parseColor(it)) }
        s.backgroundColor?.let { v.setBackgroundColor(Color.parseColor(it)) }
    }

    /**
     * Applies the required attributes associated with the [TStyleClass] for the focussed/active
     * state of a component, falling back to the unfocussed colours where no focussed ones are set.
     *
     * This assumes that the required attributes should be applied fully and does not check for
     * preexisting attributes in the given [TextView].
     */
    internal fun applyFocusedStyleAttributes(v: TextView, s: TStyleClass) {
        (s.focusedTextColor ?: s.textColor)?.let { v.setTextColor(Color.parseColor(it)) }
        (s.focusedBackgroundColor ?: s.backgroundColor)?.let { v.setBackgroundColor(Color.parseColor(it)) }
    }

    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): TextView {
        parent = tParentView
        view = TextView(context).apply {
            id = View.generateViewId()
            // Content text wins; the plain text is used when the content or its text is null.
            text = this@TViewText.textContent?.text ?: this@TViewText.text
        }

        view?.apply {
            layoutParams = ConstraintLayout.LayoutParams(layoutWidth(style, metaData), layoutHeight(style))
        }

        // A click handler is attached only when an action is present.
        view?.apply { action?.let { setOnClickListener(ActionClickListener(actionDelegate, it, analyticsDelegate)) } }

        // Below API 26 the focusability from the model is not applied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, this@TViewText.focusable)
        }
        // Captured before the style is applied at the end, so these hold the TextView's own
        // defaults.
        val defaultTextColors = (view as TextView).textColors
        val defaultBackground = view?.background
        view?.apply {
            onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    focusDelegate.onFocusUpdate(v, hasFocus)
                    style?.let {
                        if (hasFocus) {
                            this@TViewText.applyFocusedStyleAttributes(v as TextView, it)
                        } else {
                            // If only a focused colour exists, the unfocused pass below sets
                            // nothing, so without this reset the focused colour would stay after
                            // focus leaves.
                            if (it.focusedTextColor != null && it.textColor == null) (v as TextView).setTextColor(defaultTextColors)
                            if (it.focusedBackgroundColor != null && it.backgroundColor == null) v.background = defaultBackground
                            this@TViewText.applyUnfocusedStyleAttributes(v as TextView, it)
                        }
                    }
                }
            }
        }
        // This also applies the unfocused colours, so the view starts in its unfocused look before
        // it ever gains focus.
        return if (style != null) (view as TextView).applyStyleAttributes(style)
        else view as TextView
    }
}
