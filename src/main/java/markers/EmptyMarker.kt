package markers

import auth3.EmptyPayload

/**
 * Held nowhere in the first commit; written from its one reader (handlers.MultiActionCallback
 * kind 2): the empty login result that the single-session dialog hands on after an error.
 */
val EmptyMarker = EmptyPayload()
