package app.discover2

import app.tags.searchableTags
import nl.garnolin.donaldduck.domain.tags.dtos.Tag

/**
 * Data class to hold the discovery rows and tags together.
 */
data class DiscoverRowWithTags(val rows: List<Any?>, val tags: List<Tag>) {

    /**
     * Finds the tag that contains "characters" in its name.
     */
    fun findCharactersTag(): Tag? {
        // Case-insensitive substring match; the first searchable tag wins, and null means none
        // matched.
        return searchableTags(tags).find { it.name.lowercase().contains("characters") }
    }

    /**
     * Finds the tag that contains "themes" in its name.
     */
    fun findThemesTag(): Tag? {
        // Same matching rule as findCharactersTag.
        return searchableTags(tags).find { it.name.lowercase().contains("themes") }
    }
}
