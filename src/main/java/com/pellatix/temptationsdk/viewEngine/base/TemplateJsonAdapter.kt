package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.Template
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Turns a TemplateApiResponse into either a NativeTemplate or an HtmlTemplate, and turns a
 * Template back into that response shape. When reading, json wins over html. When writing, exactly
 * one of the two fields is filled, chosen by the template's concrete type.
 */
internal class TemplateJsonAdapter {
    @FromJson
    fun fromJson(templateResponse: TemplateApiResponse): Template = with(templateResponse) {
        val scrollable = scrollable
        val position = position
        // If a response carries both json and html, the html is dropped. If it carries neither, an
        // exception is thrown, so no Template ever lacks content.
        templateResponse.id.let { id ->
            this.json?.let { json ->
                NativeTemplate(id, position, scrollable, json)
            } ?: this.html?.let { html ->
                HtmlTemplate(id, position, scrollable, html)
            } ?: throw Exception("Template response does not contain json or html.")
        }
    }

    @ToJson
    fun toJson(template: Template) = TemplateApiResponse(
        id = template.id,
        position = template.position,
        html = (template as? HtmlTemplate)?.html,
        json = (template as? NativeTemplate)?.json,
        scrollable = template.scrollable,
    )
}
