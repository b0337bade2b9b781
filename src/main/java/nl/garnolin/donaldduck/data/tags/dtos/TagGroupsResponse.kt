/*
 * Wraps a list of tag groups under an items field.
 */
package nl.garnolin.donaldduck.data.tags.dtos

import androidx.annotation.Keep

@Keep
internal data class TagGroupsResponse(val items: List<TagGroupResponse>)
