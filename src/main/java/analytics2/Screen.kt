/*
 * Describes a screen to track: its title becomes the event name.
 */
package analytics2

data class Screen(
    val title: String,
    val pageType: PageType?,
    val parameters: Map<String, Any>?,
)
