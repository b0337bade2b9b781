/*
 * Builds a RadioButton from its model and keeps its colors in step with focus. prepareView sets
 * the checked state, layout and an optional click listener, then installs a focus listener, and
 * applies the style last. The text colors and background are captured before any style is applied,
 * and the focus listener reuses them to restore the defaults on blur. The same style object drives
 * the initial look, the focused look and the unfocused look.
 */
package com.pellatix.temptationsdk.viewEngine.model

import util.ViewLayoutHelper
import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import listeners.ActionClickListener
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TViewRadioButton constructor(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    val radioButtonGroupId: String,
    @Json(name = "class") styleClass: String?,
    val checked: Boolean = false,
    val value: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(kind = kind, style = style, views = views, action = action, id = id, styleClass = styleClass, focusable = focusable) {

    /**
     * Text and background colors come from the unfocused pass. The button tint is built from
     * checked and unchecked colors, with each one filling in for the other when missing.
     */
    private fun applyStyleAttributes(v: RadioButton, s: TStyleClass): RadioButton {
        applyUnfocusedStyleAttributes(v, s)
        val checkedColor = s.checkedColor
        val uncheckedColor = s.uncheckedColor

        // With neither color set there is no tint list. With only checked "#FF0000" set, both
        // states use red; with only unchecked "#00FF00" set, both states use green.
        val colorStateList = if (checkedColor == null && uncheckedColor == null) null else {
            var stateList = emptyArray<IntArray>()
            var colorList = IntArray(0)
            val enabledStateSet = IntArray(1) {
                android.R.attr.state_checked
            }
            val enabledColor = checkedColor ?: uncheckedColor
            stateList += enabledStateSet
            colorList += Color.parseColor(enabledColor)

            // A negative attribute id matches the not-checked state. ColorStateList takes the
            // first matching entry, so checked is listed first.
            val disabledStateSet = IntArray(1) {
                -android.R.attr.state_checked
            }
            val disabledColor = uncheckedColor ?: enabledColor
            stateList += disabledStateSet
            colorList += Color.parseColor(disabledColor)
            ColorStateList(stateList, colorList)
        }

        colorStateList?.let {
            v.buttonTintList = it
        }
        uncheckedColor?.let {
            // highlightColor is the text-selection highlight, so it is tinted with the unchecked
            // color.
            v.highlightColor = Color.parseColor(uncheckedColor)
        }
        s.backgroundColor?.apply {
            v.setBackgroundColor(Color.parseColor(this))
        }
        ViewLayoutHelper.applyLayout(v, s.layout)
        return v
    }

    /**
     * Called at first styling and again from the focus listener on every blur; properties with no
     * value in the style are left as they are.
     */
    internal fun applyUnfocusedStyleAttributes(v: RadioButton, s: TStyleClass) {
        s.textColor?.apply {
            v.setTextColor(Color.parseColor(this))
        }
        s.backgroundColor?.apply {
            v.setBackgroundColor(Color.parseColor(this))
        }
    }

    /**
     * Each focused color falls back to the normal color, and when neither is set the current value
     * stays.
     */
    internal fun applyFocusedStyleAttributes(v: RadioButton, s: TStyleClass) {
        s.focusedTextColor.let {
            if (it != null) {
                v.setTextColor(Color.parseColor(it))
            } else if (s.textColor != null) {
                v.setTextColor(Color.parseColor(s.textColor))
            }
        }
        s.focusedBackgroundColor.let {
            if (it != null) {
                v.setBackgroundColor(Color.parseColor(it))
            } else if (s.backgroundColor != null) {
                v.setBackgroundColor(Color.parseColor(s.backgroundColor))
            }
        }
    }

    /**
     * The style is passed in already resolved rather than looked up from a style map.
     */
    fun prepareView(context: Context, tParentView: TView?, style: TStyleClass?, actionDelegate: ActionDelegate, analyticsDelegate: AnalyticsDelegate?, focusDelegate: FocusDelegate, metaData: MetaData?): RadioButton {
        this.parent = tParentView
        this.view = RadioButton(context).apply {
            id = View.generateViewId()
            // The view is created with checked from the model; later user clicks are not written
            // back to the model.
            isChecked = checked
            layoutParams = ConstraintLayout.LayoutParams(
                ViewLayoutHelper.layoutWidth(style, metaData),
                ViewLayoutHelper.layoutHeight(style)
            )
            // Inside apply, this is the Action, so the listener is added only when an action
            // exists.
            this@TViewRadioButton.action?.apply {
                setOnClickListener(ActionClickListener(actionDelegate, this, analyticsDelegate))
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        // Captured before applyStyleAttributes runs at the end, so these are the widget's own
        // defaults and not styled values.
        val defaultTextColors = (view as RadioButton).textColors
        val defaultBackground = view.background
        this.view.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                focusDelegate.onFocusUpdate(v, hasFocus)

                style?.apply{
                    if(hasFocus){
                        applyFocusedStyleAttributes(v as RadioButton, this)
                    } else {
                        // Defaults are restored only when focus changed a property that has no
                        // normal value to reapply; otherwise applyUnfocusedStyleAttributes
                        // overwrites it.
                        if (focusedTextColor != null && textColor == null) (v as RadioButton).setTextColor(defaultTextColors)
                        if (focusedBackgroundColor != null && backgroundColor == null) v.background = defaultBackground
                        applyUnfocusedStyleAttributes(v as RadioButton, this)
                    }
                }
            }
        })

        // Both branches return the same view instance; applyStyleAttributes only styles it.
        return style?.let {
            applyStyleAttributes(view as RadioButton, it)
        } ?: view as RadioButton
    }
}
