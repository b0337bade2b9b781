package com.pellatix.temptationsdk.viewEngine.model

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import java.util.UUID

/** Defines the base View that every creation will have */
open class TView(
    var kind: Kind,
    val style: TStyleClass?,
    val views: Array<TView>?,
    val action: Action?,
    val checks: String? = null,
    val id: String? = UUID.randomUUID().toString(),
    val focusable: Boolean?,
    @Json(name = "class") var styleClass: String?
) {
    /**
     * Set by the subclass while it builds its view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Transient
    open lateinit var view: View

    open var isRoot: Boolean = false

    open var parent: TView? = null

    /** Runs a particular operation on this view and its direct children */
    private fun applyLambdaRec(predicate: (TView) -> Unit) {
        // This reaches only one level deep: grandchildren are not visited, unlike
        // getAllChildrenAndFilter.
        predicate(this)
        views?.let {
            _view -> _view.forEach { predicate(it) }
        }
    }

    /** Used to fetch all children within a node of a TView based of a modifier function */
    private fun getAllChildrenAndFilter(predicate: (TView) -> Boolean): List<TView> {
        val targetViews = mutableListOf<TView>()
        if (predicate(this)) {
            targetViews.add(this)
        }
        // Depth-first, so a node always comes before its descendants in the result.
        views?.map { targetViews.addAll(it.getAllChildrenAndFilter(predicate)) }
        return targetViews
    }

    /** Links this view as inner action target of itself and its direct children that are a LinkInteraction */
    fun applyInnerActionLinkingRec() =
        applyLambdaRec { (it as? LinkInteraction)?.linkInnerAction(this) }

    /** Used to get all buttons within a node whose enabledBy contains the given radio button group id */
    fun getAllChildTButtonsToEnableByGroups(radioButtonGroupId: String): List<TViewButton> =
        getAllChildrenAndFilter { (it as? TViewButton)?.enabledBy?.contains(radioButtonGroupId) ?: false } as List<TViewButton>

    /** Used to get all children of a specific TView kind*/
    fun getAllChildTViewsOfKind(kind: Kind) =
        getAllChildrenAndFilter { it.kind == kind }

    /** Get all TViews with checks field */
    fun getAllChildTViewsThatChecksTRadioButton() =
        getAllChildrenAndFilter { it.checks != null }

    /** Used to get one TView by Id through a recursion*/
    fun getTViewById(idToLook: String) : TView? {
        // This is a substring match, not equality: looking up "ab" also finds the id "xab1". The
        // first hit in depth-first order is returned.
        if (id?.contains(idToLook) == true) {
            return this
        }
        views?.forEach{
            val view = it.getTViewById(idToLook)
            if (view != null) {
                return view
            }
        }
        return null
    }

    fun setInternalViewFocusable(context: Context, value: Boolean?) {
        val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Focusability changes only in television UI mode. There a null value counts as not
        // focusable.
        if (uiManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            view.setFocusable(value == true)
        }
    }

    /**
     * Walks the whole subtree, not just direct children.
     */
    fun updateStyleUnits(){
        style?.updateUnits()
        views?.forEach {
            it.updateStyleUnits()
        }
    }
}
