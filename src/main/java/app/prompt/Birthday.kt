/*
 * Birthday prompt data: optional texts, an image URL and a reader target, each nullable.
 */
package app.prompt

import nl.garnolin.donaldduck.domain.reader.ReaderMode

data class Birthday(
    val title: String?,
    val messageTitle: String?,
    val messageSubtitle: String?,
    val buttonText: String?,
    val imageUrl: String?,
    val content: ReaderMode?,
) : Prompt()
