/*
 * Turns a template view into an Android view. findStyleClass merges the style classes the view
 * names, taken from the template's map, with the view's own style. resolveStyle does the same but
 * never answers null. createView passes a style, the delegates and the metadata to the prepareView
 * of the view's concrete type.
 */
package util

import android.content.Context
import android.view.View
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate

/**
 * Resolves the style of a view from the template's style classes and builds its Android view.
 */
object StyleResolver {

    /**
     * The view's classes (its "class", space-separated) merged in order, later ones winning, then
     * its own style over them; classes the template lacks are passed over. Null when none applies.
     */
    fun findStyleClass(styleMap: Map<String, TStyleClass?>, view: TView): TStyleClass? {
        // Splitting on single spaces keeps empty tokens, so "a  b" also looks up "". That token,
        // and any name missing from the map or mapped to null, is dropped, and a null class string
        // becomes one empty token.
        val classes = view.styleClass.orEmpty().split(" ").mapNotNull { styleMap[it] }
        // When no class matched, drop(1) leaves nothing to fold and the start value null comes
        // back unchanged, so acc!! never sees null. With classes a, b, c the result is
        // a.overrideNonNullParams(b).overrideNonNullParams(c).
        val merged = classes.drop(1).fold(classes.firstOrNull()) { acc, style -> acc!!.overrideNonNullParams(style) }
        return merged?.overrideNonNullParams(view.style) ?: view.style
    }

    /** As [findStyleClass], with an empty style for a view that has none. */
    fun resolveStyle(templateStyleClassesMap: Map<String, TStyleClass>, view: TView): TStyleClass? =
        findStyleClass(templateStyleClassesMap, view)
            ?: TStyleClass(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * A container also gets the template's style classes, a multi-style text gets them in place of
     * the resolved style, and any other type yields no view.
     */
    fun createView(
        context: Context,
        parent: TView?,
        currentView: TView,
        style: TStyleClass?,
        templateStyleClasses: Map<String, TStyleClass>,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): View? = when (currentView) {
        is TViewContainer -> currentView.prepareView(context, parent, style, actionDelegate, analyticsDelegate, focusDelegate, templateStyleClasses, metaData)
        is TViewText -> currentView.prepareView(context, parent, style, actionDelegate, analyticsDelegate, focusDelegate, metaData)
        is TViewButton -> currentView.prepareView(context, parent, style, actionDelegate, analyticsDelegate, focusDelegate, metaData)
        is TViewImage -> currentView.prepareView(context, parent, style, actionDelegate, analyticsDelegate, focusDelegate, metaData)
        is TViewCheckBox -> currentView.prepareView(context, parent, style, actionDelegate, analyticsDelegate, focusDelegate, metaData)
        is TViewRadioButton -> currentView.prepareView(context, parent, style, actionDelegate, analyticsDelegate, focusDelegate, metaData)
        is TViewMultiStyleText -> currentView.prepareView(context, parent, templateStyleClasses, actionDelegate, analyticsDelegate, focusDelegate, metaData)
        else -> null
    }
}
