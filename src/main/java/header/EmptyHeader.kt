package header

/**
 * The edition details' reading header before anything is known of the reader's progress (held
 * nowhere in the first commit; written from NorsaLorViewModel's first state).
 */
object EmptyHeader
