/*
 * Copies the item, replacing PROFILE_NAME in its title with the name, or with nothing when the
 * name is null.
 */
package app.profile.text

import app.feed.model.BirthdayItem

fun BirthdayItem.withProfileName(name: String?): BirthdayItem {
    return copy(
        title = title?.replace("PROFILE_NAME", name ?: ""),
    )
}
