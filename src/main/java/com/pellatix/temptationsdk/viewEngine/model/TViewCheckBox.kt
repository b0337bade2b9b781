/*
 * Describes a check box node of the view tree and turns it into an Android CheckBox. prepareView
 * builds the widget and wires the click action. It also adds a focus listener that switches
 * between focused and unfocused styling, then applies the full style. The two focus helpers differ
 * only in which border, background and text colors they choose, and each focused value falls back
 * to its unfocused one. linkInnerAction works on the built views and ties a button, looked up by
 * id, to this box's checked state.
 */
package com.pellatix.temptationsdk.viewEngine.model

import util.ViewLayoutHelper

import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import listeners.ActionClickListener

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * focusable is false only when the argument is left out. checked reaches the widget only when it
 * is non-null. toggleButton is the id of the TViewButton that linkInnerAction controls.
 */
@JsonClass(generateAdapter = true)
class TViewCheckBox(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val textContent: TextContent?,
    @Json(name = "class") styleClass: String?,
    action: Action?,
    focusable: Boolean? = false,
    val checked: Boolean?,
    val toggleButton: String?,
) : TView(kind, style, views, action, focusable = focusable, styleClass = styleClass), LinkInteraction {

  /**
   * Each call sets parent and replaces view with a new CheckBox. The style argument, not the style
   * property, drives the sizing and styling of the returned widget.
   */
  fun prepareView(
    context: Context,
    tParentView: TView?,
    style: TStyleClass?,
    actionDelegate: ActionDelegate,
    analyticsDelegate: AnalyticsDelegate?,
    focusDelegate: FocusDelegate,
    metaData: MetaData?
  ): CheckBox {
    parent = tParentView

    view = CheckBox(context)
    (view as CheckBox).apply {
      id = View.generateViewId()
      text = textContent?.text

      // Width also depends on metaData, while height depends on style alone.
      layoutParams = ConstraintLayout.LayoutParams(
          ViewLayoutHelper.getLayoutWidth(style, metaData),
          ViewLayoutHelper.getLayoutHeight(style),
      )

      if (checked != null) {
        isChecked = checked
      }

      // Click handler
      action?.let {
        setOnClickListener(
            ActionClickListener(actionDelegate, it, analyticsDelegate),
        )
      }

      // setInternalViewFocusable runs only on API 26 and above.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        setInternalViewFocusable(context, this@TViewCheckBox.focusable)
      }
      // Captured before any style is applied, so it holds the CheckBox's own default text colors
      // for the focus listener to restore.
      val defaultTextColors = textColors
      onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        focusDelegate.onFocusUpdate(v, hasFocus)
        style?.let {
          if (hasFocus) {
            applyFocusedStyleAttributes(v as CheckBox, it)
          } else {
            // Needed because the unfocused helper sets a text color only from textColor; without
            // this step, a focusedTextColor would stay after focus leaves.
            if (it.focusedTextColor != null && it.textColor == null) (v as CheckBox).setTextColor(defaultTextColors)
            applyUnfocusedStyleAttributes(v as CheckBox, it)
          }
        }
      }
    }

    // Styling runs after the listeners are attached and uses the same unfocused step that the
    // listener calls when focus is lost.
    return if (style != null) {
      applyStyleAttributes(view as CheckBox, style)
    } else {
      view as CheckBox
    }
  }

  /**
   * Sets the non-focus style attributes together with font, text size, button tint, layout and elevation.
   * **/

  private fun applyStyleAttributes(
      v: CheckBox,
      s: TStyleClass,
  ): CheckBox = v.apply {
    applyUnfocusedStyleAttributes(this, s)
    ViewLayoutHelper.applyFont(this, s.font)

    // text size
    s.textSize?.let {
      // The value is truncated, so 14.7 becomes 14.0, and it is set in scaled pixels through
      // TextView.setTextSize.
      textSize = it.toInt().toFloat()
    }

    // background color
    val backgroundColor =
      s.backgroundColor
    val backgroundDisabledColor =
      s.disabledBackgroundColor
    // Parallel arrays of state sets and colors for the button tint. For example, backgroundColor
    // "#FF0000" and disabledBackgroundColor "#808080" give [[state_enabled], [-state_enabled]]
    // with [red, grey]; with both null, the list is empty.
    var color = arrayOf<IntArray>()
    var colorList = IntArray(0)
    backgroundColor?.let {
      color = color.plus(intArrayOf(android.R.attr.state_enabled))
      // parseColor throws IllegalArgumentException for a string it cannot parse, both here and in
      // the helpers below.
      colorList = colorList.plus(Color.parseColor(it))
    }
    backgroundDisabledColor?.let {
      color = color.plus(intArrayOf(-android.R.attr.state_enabled))
      colorList = colorList.plus(Color.parseColor(it))
    }
    buttonTintList = ColorStateList(color, colorList)

    ViewLayoutHelper.applyLayout(this, s.layout)

    //  elevation
    s.elevation?.let {
      ViewCompat.setElevation(this, it.toFloat())
    }
  }

  /**
   * Sets the style attribute for the non-focus version.
   * **/
  private fun applyUnfocusedStyleAttributes(v: CheckBox, s: TStyleClass) {
    // border width
    val cornerRadius = s.cornerRadius
    val unfocusedBorderWidth = s.borderWidth
    val unfocusedBorderColor = s.borderColor

    // A stroke is drawn only when both width and color are set; width and radius are truncated to
    // whole pixels.
    val back =
      GradientDrawable().apply {
        cornerRadius?.let { this.cornerRadius = it.toInt().toFloat() }

        if (unfocusedBorderWidth != null && unfocusedBorderColor != null) {
          setStroke(unfocusedBorderWidth.toInt(), Color.parseColor(unfocusedBorderColor))
        }
      }
    v.background = back

    ViewLayoutHelper.applyBackground(v,s.cornerRadius,s.backgroundColor,s.borderWidth,s.borderColor,s.disabledBackgroundColor)

    // text color
    s.textColor?.let {
      v.setTextColor(Color.parseColor(it))
    }
  }

  /**
   * Sets the style attribute for the focus version.
   * **/
  private fun applyFocusedStyleAttributes(v: CheckBox, s: TStyleClass) {
    // border width
    val cornerRadius = s.cornerRadius
    // For example, focusedBorderWidth 3 with no focusedBorderColor and borderColor "#000000" gives
    // a 3-pixel black border while focused.
    val focusedBorderWidth =
      s.focusedBorderWidth ?: s.borderWidth
    val focusedBorderColor =
      s.focusedBorderColor ?: s.borderColor

    val back =
      GradientDrawable().apply {
        cornerRadius?.let { this.cornerRadius = it.toInt().toFloat() }

        if (focusedBorderWidth != null && focusedBorderColor != null) {
          setStroke(focusedBorderWidth.toInt(), Color.parseColor(focusedBorderColor))
        }
      }
    v.background = back

    // disabledBackgroundColor has no focused variant, so it is passed unchanged.
    ViewLayoutHelper.applyBackground(v,
        s.cornerRadius, s.focusedBackgroundColor ?: s.backgroundColor, s.focusedBorderWidth ?: s.borderWidth, s.focusedBorderColor ?: s.borderColor, s.disabledBackgroundColor)


    // text color
    (s.focusedTextColor ?: s.textColor)?.let {
      v.setTextColor(Color.parseColor(it))
    }
  }

  /**
   * Disables the toggleButton if the checked property is !isChecked.
   * **/
  override fun linkInnerAction(upperTView: TView) {
    // Needs prepareView to have built this box and the button, and the id must name a TViewButton
    // because the lookup result is cast. An unmatched id does nothing. A null checked leaves the
    // button as it is until the box is first toggled.
    toggleButton?.let {
      upperTView.getTViewById(it)?.let { t ->
        val button = (t as TViewButton).view
        (view as CheckBox).setOnCheckedChangeListener { _, isChecked ->
          button.isEnabled = isChecked
        }
        checked?.let { checked ->
          button.isEnabled = checked
        }
      }
    }
  }
}
