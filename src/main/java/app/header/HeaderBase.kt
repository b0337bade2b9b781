package app.header

/**
 * Used by its users (Header extends it; ui.debugheader.
 * HeaderAdapter shows a Header as an editable row and any other HeaderBase as the row that adds a
 * header; view.theme.DiffCallback kind 1 compares them by equals): a row of the header
 * configuration dialog.
 */
open class HeaderBase
