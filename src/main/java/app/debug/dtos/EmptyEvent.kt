package app.debug.dtos

/**
 * Used by its sender (app.debug.DebugViewModel's onItemClick,
 * which sends it on navigationEvents for the log level header row, ExecuteEvent): the header
 * configuration opened.
 */
object EmptyEvent
