package app.coroutines4

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * Holds an interaction page view, its options, binder and interaction callback.
 */
class ReaderInteractionViewHolder(
    val readerView: DuckReaderView,
    val options: ReaderPageOptions,
    val binder: InteractionPageBinder,
    val handleInteraction: (Interaction) -> Unit,
) : RecyclerView.ViewHolder(readerView)
