package markers

import auth3.EmptyPayload

/**
 * The empty login result that the single-session dialog hands on after an error
 * (handlers.MultiActionCallback kind 2 reads it).
 */
val EmptyMarker = EmptyPayload()
