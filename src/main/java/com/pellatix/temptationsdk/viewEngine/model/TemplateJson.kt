/*
 * Holds one parsed template. Only metaData may be absent, because TemplateJsonJsonAdapter rejects
 * any other field that is missing or null.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TemplateJson(
    var styleClasses: Map<String, TStyleClass>,
    var rootView: TView,
    var events: Array<Map<String, Any>>,
    var metaData: MetaData?
)
