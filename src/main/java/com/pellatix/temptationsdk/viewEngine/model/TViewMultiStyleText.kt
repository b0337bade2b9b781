/*
 * Builds a single TextView whose text joins several child fragments, each with its own span
 * styling. prepareView creates the view, then walks the content children in order. For each child
 * it prefixes this view's style class, resolves a style from the map, and appends the child's text
 * either through applyFragmentStyleAttributes or unstyled. The container's own resolved style sets
 * only gravity and layout. The view must be assigned before any fragment is styled, because
 * fragment styling sets the movement method on this.view.
 */
package com.pellatix.temptationsdk.viewEngine.model

import spans.CustomTypefaceSpan
import util.StyleResolver
import util.ViewContextHolder
import util.ViewLayoutHelper
import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import actions.ActionSpanHelper
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses TViewMultiStyleTextJsonAdapter for this class; JSON "content" fills tViews and
 * "class" fills styleClass.
 */
@JsonClass(generateAdapter = true)
internal class TViewMultiStyleText constructor(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val tViews: Array<TView>,
    @Json(name = "class") styleClass: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(kind = kind, style = style, views = views, action = action, styleClass = styleClass, focusable = focusable) {

    /**
     * Gravity comes from the alignment of textAlignment when present; layout is applied either
     * way.
     */
    private fun applyStyleAttributes(v: TextView, s: TStyleClass) {
        s.textAlignment?.apply {
            v.gravity = alignment
        }
        ViewLayoutHelper.applyLayout(v, s.layout)
    }

    private fun applyFragmentStyleAttributes(span: SpannableStringBuilder, style: TStyleClass, text: String, actionDelegate: ActionDelegate, fragmentAction: Action?, analyticsDelegate: AnalyticsDelegate?) {
        // spanStart and spanEnd bracket only the text just appended, so every span below covers
        // this fragment alone. For example, with 5 characters already present, appending "Hello"
        // gives the range 5 to 10. SPAN_EXCLUSIVE_EXCLUSIVE keeps fragments appended later out of
        // these spans.
        val spanStart = span.length
        span.append(text)
        val spanEnd = span.length
        if (true == style.textUnderline) {
            span.setSpan(UnderlineSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (true == style.textStrikethrough) {
            span.setSpan(StrikethroughSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        style.textColor?.apply {
            // Color.parseColor throws IllegalArgumentException on an unparseable color string, and
            // that aborts the whole prepareView.
            span.setSpan(ForegroundColorSpan(Color.parseColor(this)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        style.font?.let {
            val resources = ViewContextHolder.resources
            val version = ViewContextHolder.version
            val fontDir = ViewContextHolder.fontDir
            // The font span is added only when all three ViewContextHolder values are set;
            // otherwise the fragment silently keeps the default typeface.
            if (resources != null && version != null && fontDir != null) {
                span.setSpan(CustomTypefaceSpan(Typeface.BOLD, it.typeface(resources, version, fontDir)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        style.backgroundColor?.apply {
            span.setSpan(BackgroundColorSpan(Color.parseColor(this)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        style.textSize?.let {
            // The second argument true makes the size dp rather than pixels, and toInt truncates,
            // so 14.7 becomes 14.
            span.setSpan(AbsoluteSizeSpan(it.toInt(), true), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The fragment's own action wins; only when it has none does the container's action cover
        // this fragment's range. After that, LinkMovementMethod is set on the view so that spans
        // on the text can receive touches.
        if (fragmentAction != null) {
            ActionSpanHelper.attachAction(span, fragmentAction, actionDelegate, spanStart, spanEnd, analyticsDelegate, style)
        } else {
            action?.let { _action ->
                ActionSpanHelper.attachAction(span, _action, actionDelegate, spanStart, spanEnd, analyticsDelegate, style)
            }
        }

        (this.view as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The views field is not read here; only the content children become text.
     */
    fun prepareView(context: Context, tParentView: TView?, styleMap: Map<String, TStyleClass?>, actionDelegate: ActionDelegate, analyticsDelegate: AnalyticsDelegate?, focusDelegate: FocusDelegate, metaData: MetaData?): TextView {
        this.parent = tParentView
        this.view = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewLayoutHelper.layoutWidth(this@TViewMultiStyleText.style, metaData),
                ViewLayoutHelper.layoutHeight(this@TViewMultiStyleText.style)
            )
        }

        val textSpanned = SpannableStringBuilder()

        tViews?.let { tViews ->
            // Each fragment inherits this view's style class and appends its styled text to the span.
            for (view in tViews) {
                // Class names are joined with a space; a parent class "title" and a child class
                // "bold" give "title bold". The child's field is overwritten in place.
                view.styleClass = this.styleClass + " " + view.styleClass
                StyleResolver.findStyleClass(styleMap, view)?.apply {
                    // Every content child must be a TViewText with non-null text; any other kind
                    // throws ClassCastException, and null text throws NullPointerException.
                    applyFragmentStyleAttributes(textSpanned, this, (view as TViewText).text!!, actionDelegate, view.action, analyticsDelegate)
                } ?: textSpanned.append((view as TViewText).text!!)
            }

            // This runs after all fragments are appended and affects the whole TextView, not
            // individual spans.
            StyleResolver.findStyleClass(styleMap, this)?.apply {
                applyStyleAttributes(view as TextView, this)
            }

            (view as TextView).setText(textSpanned, TextView.BufferType.SPANNABLE)
        }
        // Focusability is applied only on API 26 (O) and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        return view as TextView
    }
}
