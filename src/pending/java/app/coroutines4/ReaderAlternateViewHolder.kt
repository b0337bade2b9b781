package app.coroutines4

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * Holds an alternate page view, its options, binder and interaction callback.
 */
class ReaderAlternateViewHolder(
    val readerView: DuckReaderView,
    val options: ReaderPageOptions,
    val binder: AlternatePageBinder,
    val handleInteraction: (Interaction) -> Unit,
) : RecyclerView.ViewHolder(readerView)
