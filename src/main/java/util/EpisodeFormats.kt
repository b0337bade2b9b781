package util

import java.text.DateFormat
import java.util.Date
import java.util.Locale
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/*
 * The formats that app.podcast4.PodcastEmbedViewModel shows an episode's publication date and
 * premium mark in.
 */

/** The date of [millis] in the [locale]'s long form, e.g. "5 maart 2024". */
fun formatDate(millis: Long, locale: Locale): String = DateFormat.getDateInstance(DateFormat.LONG, locale).format(Date(millis))

/** Whether access control applies: a pay wall or a login wall, not free. */
val ContentAccessCategory.isAccessible: Boolean
    get() = this != ContentAccessCategory.Free
