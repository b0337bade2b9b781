/*
 * Builds an Android button from a parsed TViewButton and keeps its appearance in step with focus.
 * prepareView records the parent, creates the button with text and layout params, attaches the
 * click and focus listeners, and finally applies the full style. When focus is gained, colors and
 * borders switch to their focused variants wherever those are set. When focus is lost, the normal
 * values are restored. Only text colors and background change with focus; alignment, font, size
 * and the other style settings are applied once.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate
import util.ViewLayoutHelper
import listeners.ActionClickListener

@JsonClass(generateAdapter = true)
class TViewButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    focusable: Boolean? = false,
    var enabledBy: String?,
    @Json(name = "content")
    val textContent: TextContent?,
    @Json(name = "class")
    styleClass: String?,
    action: Action?
) :
    TView(kind, style, views, action, focusable = focusable, styleClass = styleClass) {

    @Transient
    var valuesFromRadioButtonsMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * Each focused value falls back to its unfocused counterpart when null; with focusedTextColor
     * null and textColor "#fff", the text stays "#fff". Corner radius and the disabled colors have
     * no focused variant.
     */
    internal fun applyFocusedStyleAttributes(v: Button, s: TStyleClass) {
        val textColor = if (s.focusedTextColor == null) s.textColor else s.focusedTextColor
        ViewLayoutHelper.setTextColors(v, textColor, s.disabledTextColor)

        val cornerRadius = s.cornerRadius
        val background = if (s.focusedBackgroundColor == null) s.backgroundColor else s.focusedBackgroundColor
        val borderWidth = if (s.focusedBorderWidth == null) s.borderWidth else s.focusedBorderWidth
        val borderColor = if (s.focusedBorderColor == null) s.borderColor else s.focusedBorderColor
        val disabledBackgroundColor = s.disabledBackgroundColor
        ViewLayoutHelper.applyBackground(v, cornerRadius, background, borderWidth, borderColor, disabledBackgroundColor)
    }

    /**
     * Paint flags are only OR'ed in, never cleared, so other flags already set on the view
     * survive. Setting transformationMethod to null turns off the button's default all-caps text.
     */
    private fun applyStyleAttributes(v: Button, s: TStyleClass): Button {
        // disable elevation state
        v.stateListAnimator = null
        applyUnfocusedStyleAttributes(v, s)
        s.textAlignment?.alignment?.let { v.gravity = it }
        if (s.textStrikethrough == true) {
            v.paintFlags = v.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (s.textUnderline == true) {
            v.paintFlags = v.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        ViewLayoutHelper.applyFont(v, s.font)
        s.textSize?.toFloat()?.let { v.textSize = it }
        ViewLayoutHelper.applyLayout(v, s.layout)
        s.elevation?.toFloat()?.let { ViewCompat.setElevation(v, it) }
        v.transformationMethod = null
        return v
    }

    internal fun applyUnfocusedStyleAttributes(v: Button, s: TStyleClass) {
        ViewLayoutHelper.setTextColors(v, s.textColor, s.disabledTextColor)

        val cornerRadius = s.cornerRadius
        val background = s.backgroundColor
        val borderWidth = s.borderWidth
        val borderColor = s.borderColor
        val disabledBackgroundColor = s.disabledBackgroundColor
        ViewLayoutHelper.applyBackground(v, cornerRadius, background, borderWidth, borderColor, disabledBackgroundColor)
    }

    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): Button {

        parent = tParentView

        // Every call replaces the view with a new button, so listeners and style apply only to the
        // latest one.
        view = AppCompatButton(context, null)
        (view as Button).apply {
            id = View.generateViewId()
            text = textContent?.text
            layoutParams = ConstraintLayout.LayoutParams(
                ViewLayoutHelper.calculateWidth(style, metaData),
                ViewLayoutHelper.calculateHeight(style)
            )

            action?.let {
                setOnClickListener(ActionClickListener(it, this@TViewButton, actionDelegate, analyticsDelegate))
            }

            // Focusability is set only on API 26 and above, and setInternalViewFocusable acts only
            // in television mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setInternalViewFocusable(context, this@TViewButton.focusable)
            }

            // This captures the button's default colors, because the style is applied later in
            // this method, after the capture.
            val defaultTextColors = textColors
            setOnFocusChangeListener { v, hasFocus ->
                focusDelegate.onFocusUpdate(v, hasFocus)
                // Uses the style parameter passed in, not this view's own style property.
                style?.let { tsc ->
                    when (hasFocus) {
                        true -> {
                            applyFocusedStyleAttributes(v as Button, tsc)
                        }
                        else -> {
                            // When only a focused text color exists, there is no normal textColor
                            // to restore, so the captured defaults are reapplied; otherwise the
                            // focused color would remain after focus is lost.
                            if (tsc.focusedTextColor != null && tsc.textColor == null) (v as Button).setTextColor(defaultTextColors)
                            applyUnfocusedStyleAttributes(v as Button, tsc)
                        }
                    }
                }
            }
        }

        // With no style, the button keeps its platform default look.
        return style?.let {
            applyStyleAttributes(view as Button, it)
        } ?: (view as Button)
    }
}
