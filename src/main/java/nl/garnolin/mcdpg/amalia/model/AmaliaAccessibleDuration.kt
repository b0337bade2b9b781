package nl.garnolin.mcdpg.amalia.model

/**
 * A small model, having a fast access on the milliseconds, the human-readable formatted text, and the content description.
 */
data class AmaliaAccessibleDuration(
    val millis: Long,
    val formattedText: String,
    val contentDescription: String,
)
