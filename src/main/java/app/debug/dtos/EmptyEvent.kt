package app.debug.dtos

/**
 * Held nowhere in the first commit; written from its sender (app.debug.DebugViewModel's onItemClick,
 * which sends it on navigationEvents for the log level header row, ExecuteEvent): the header
 * configuration opened.
 */
object EmptyEvent
