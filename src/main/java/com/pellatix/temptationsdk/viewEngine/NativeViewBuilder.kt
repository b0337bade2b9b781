/*
 * Parses the template JSON with Moshi and converts style units. It then stores the app's
 * resources, version and package name in the shared ViewContextHolder, and has StyleResolver
 * create the root view with the new TemptationView's delegates. Inner action links are made only
 * after the whole tree exists. The result is wrapped in a NativePayWall with the template's
 * position and scroll flag.
 */
package com.pellatix.temptationsdk.viewEngine

import android.content.Context
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import util.StyleResolver
import util.ViewContextHolder

/**
 * Builds the Android views of a [NativeTemplate]: its JSON (style classes, a tree of views, events
 * and meta data) becomes a tree of views in a [TemptationView] that raises their actions.
 */
internal class NativeViewBuilder(private val moshi: Moshi, private val appVersion: String) {

    fun build(context: Context, template: NativeTemplate): NativePayWall {
        // Malformed JSON throws from Moshi; a JSON null body yields null and becomes a
        // JsonDataException naming the template.
        val templateJson = moshi.adapter(TemplateJson::class.java).fromJson(template.json)
            ?: throw JsonDataException("Template ${template.id} is empty.")
        // Units are converted before any style is resolved below, for the class styles and the
        // whole view tree alike.
        templateJson.styleClasses.values.forEach { it.updateUnits() }
        templateJson.rootView.updateStyleUnits()
        // The holder is shared, so each build overwrites what the previous one set; it is filled
        // before createView runs.
        ViewContextHolder.resources = context.resources
        ViewContextHolder.version = Version.fromString(appVersion)
        ViewContextHolder.fontDir = context.packageName

        val temptationView = TemptationView(context)
        val root = templateJson.rootView
        // A null from createView leaves the TemptationView empty, and it is still returned.
        StyleResolver.createView(
            context = context,
            parent = null,
            currentView = root,
            style = StyleResolver.resolveStyle(templateJson.styleClasses, root),
            templateStyleClasses = templateJson.styleClasses,
            actionDelegate = temptationView.internalActionDelegate,
            analyticsDelegate = temptationView.internalAnalyticsDelegate,
            focusDelegate = temptationView.internalFocusDelegate,
            metaData = templateJson.metaData,
        )?.let { temptationView.addView(it) }
        linkInnerActions(root)
        return NativePayWall(template.position, temptationView, template.scrollable, templateJson.events, templateJson.metaData)
    }

    /** Each view that holds others links them to the views they act on. */
    private fun linkInnerActions(view: TView) {
        // Leaf views (no child list) link nothing; each container links first, then its children
        // are visited depth first.
        val children = view.views ?: return
        view.applyInnerActionLinkingRec()
        children.forEach { linkInnerActions(it) }
    }
}
