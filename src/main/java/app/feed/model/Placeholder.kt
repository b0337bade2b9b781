/*
 * Carries only a title, as a ClaimBase with nothing overridden.
 */
package app.feed.model

data class Placeholder(val title: String) : ClaimBase()
