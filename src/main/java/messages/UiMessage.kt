package messages

/**
 * A message the comic details show once: the update handler (ComicDetailsUpdateHandler kinds 1 and
 * 2) and screen (ComicDetailsScreenKt) keep the view state's message as a ui.text.DebugValue,
 * resolved against the context.
 */
typealias UiMessage = ui.text.DebugValue
