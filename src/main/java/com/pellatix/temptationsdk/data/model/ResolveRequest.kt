/*
 * Holds the inputs of a resolve request as a data class whose fields are all read-only.
 */
package com.pellatix.temptationsdk.data.model

/**
 * Only zoneId, apiKey and contentId lack defaults; contentId must be passed even though it may be
 * null.
 */
data class ResolveRequest(
    val accessToken: String? = null,
    val zoneId: String,
    val apiKey: String,
    val userId: String? = null,
    val contentId: String?,
    val contentType: ContentType? = ContentType.ARTICLE,
    val accessLevel: String = "free",
    val paid: Boolean? = null,
    val appearance: Appearance = Appearance.LIGHT,
    val source: Source = Source.ANDROID,
    val preferredTemplateType: PreferredTemplateType = PreferredTemplateType.HTML,
    val freeParams: Map<String, String> = emptyMap()
)
