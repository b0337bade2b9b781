package header

/**
 * The edition details' reading header before anything is known of the reader's progress
 * (NorsaLorViewModel's first state).
 */
object EmptyHeader
