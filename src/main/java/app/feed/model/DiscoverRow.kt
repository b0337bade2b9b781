/*
 * Holds one discover feed row as a list of claim items.
 */
package app.feed.model

data class DiscoverRow(val items: List<ClaimBase>)
