package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.pellatix.temptationsdk.R
import com.pellatix.temptationsdk.data.model.Action

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate

import imageloading.loadImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.pellatix.temptationsdk.logging.LogLevel
import com.pellatix.temptationsdk.logging.Logging

import styling.ViewStyler

/**
 * JSON "content" and "class" map to imageContent and styleClass. focusable becomes false only when
 * the argument is omitted; an explicit null is kept.
 */
@JsonClass(generateAdapter = true)
class TViewImage(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val imageContent: ImageContent?,
    val text: String?,
    @Json(name = "class") styleClass: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(kind, style, views, action, focusable = focusable, styleClass = styleClass) {

    enum class ImageResources(val value: String) {
        CHECK_MARK("checkmark")
    }

    companion object {
        /**
         * Tag used when logging unsupported local images.
         */
        private const val TAG = "ViewStyler"
    }

    /**
     * Assigns parent and view as side effects, so a second call replaces the earlier view. When
     * style is null, the bare view is returned and the image is neither set nor loaded.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): ImageView {
        parent = tParentView
        view = ImageView(context)
        view.id = View.generateViewId()
        // WRAP_CONTENT is passed as the width fallback, while height is left wholly to
        // ViewStyler.resolveHeight.
        view.layoutParams = ConstraintLayout.LayoutParams(
            ViewStyler.resolveWidth(style, ConstraintLayout.LayoutParams.WRAP_CONTENT),
            ViewStyler.resolveHeight(style)
        )
        // Copied into a local so the null check holds inside the lambda and the listener keeps the
        // action read now.
        val clickAction = action
        if (clickAction != null) {
            view.setOnClickListener { actionDelegate.onAction(clickAction, analyticsDelegate) }
        }
        // setInternalViewFocusable runs only on API 26 and above, so older devices keep the
        // ImageView's default focusability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        view.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The delegate hears of the change before the style is reapplied. With a null
                // style, only the delegate is notified.
                focusDelegate.onFocusUpdate(v, hasFocus)
                style?.apply {
                    if (hasFocus) {
                        applyFocusedStyleAttributes(v as ImageView, this)
                    } else {
                        applyUnfocusedStyleAttributes(v as ImageView, this)
                    }
                }
            }
        }
        return style?.let { (view as ImageView).applyStyleAttributes(it, imageContent, context) } ?: view as ImageView
    }

    private fun ImageView.applyStyleAttributes(
        style: TStyleClass,
        imageContent: ImageContent?,
        context: Context
    ): ImageView = apply {
        // Unfocused attributes go first, so a view created without focus shows the base look.
        applyUnfocusedStyleAttributes(this, style)
        ViewStyler.applyTLayoutAttributes(this, style.layout)

        style.elevation?.let { ViewCompat.setElevation(this, it.toFloat()) }
        imageContent?.let {
            // adjustViewBounds lets the view resize to keep the drawable's aspect ratio.
            adjustViewBounds = true
            it.scaleType
                .toImageViewScaleType()
                .let { scaleType -> this.scaleType = scaleType }

            if (it.url.startsWith("local://")) {
                if (it.url.removePrefix("local://").startsWith(ImageResources.CHECK_MARK.value)) {
                    AppCompatResources
                        .getDrawable(context, R.drawable.ic_check)
                        .let { checkImage -> setImageDrawable(checkImage) }
                } else {
                    val logger = Logging.logger
                    // Logs only when a logger is installed and either general or debug logging is
                    // on.
                    if (logger != null && (Logging.isLoggingEnabled || Logging.isDebugLoggingEnabled)) {
                        Logging.log(logger, TAG, "Unsupported local image: ${it.url}", null, LogLevel.Error)
                    }
                }
            } else {
                // Launched in GlobalScope on the main dispatcher, so prepareView returns before
                // the image arrives.
                GlobalScope.launch(Dispatchers.Main) {
                    loadImage(
                        context,
                        it,
                        this@apply
                    )
                }
            }
        }
    }

    private fun applyUnfocusedStyleAttributes(view: ImageView, style: TStyleClass) {
        ViewStyler.applyBasicStyleAttributes(
            view,
            style.cornerRadius,
            style.backgroundColor,
            style.borderWidth,
            style.borderColor,
            style.disabledBackgroundColor
        )
    }

    /**
     * Each focused value falls back to its unfocused counterpart, and corner radius and disabled
     * background are shared by both states. With focusedBorderColor null and borderColor set, the
     * border colour stays the same on focus.
     */
    private fun applyFocusedStyleAttributes(view: ImageView, style: TStyleClass) {
        ViewStyler.applyBasicStyleAttributes(
            view,
            style.cornerRadius,
            style.focusedBackgroundColor ?: style.backgroundColor,
            style.focusedBorderWidth ?: style.borderWidth,
            style.focusedBorderColor ?: style.borderColor,
            style.disabledBackgroundColor
        )
    }
}
