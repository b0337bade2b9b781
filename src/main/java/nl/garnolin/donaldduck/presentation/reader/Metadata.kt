package nl.garnolin.donaldduck.presentation.reader

import app.coroutines4.ReaderViewItem

/**
 * What the reading screens hand their page adapter (ReaderAdapter.submitItems): the reader's items
 * in order.
 */
data class Metadata(val items: List<ReaderViewItem>)
