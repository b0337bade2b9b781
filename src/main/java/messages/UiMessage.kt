package messages

/**
 * A message the comic details show once (held nowhere in the first commit; written from
 * ComicDetailViewModel, whose view state and message state hold one or none; a new one refreshes
 * the comic).
 */
interface UiMessage
