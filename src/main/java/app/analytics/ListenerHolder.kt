package app.analytics

import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.databinding.ItemCollectionTabBinding

/**
 * A collection tab's row (used by CollectionAdapter): its
 * adapter, whose handlers the row's clicks reach, and the row's binding.
 */
class ListenerHolder(val adapter: CollectionAdapter, val item: ItemCollectionTabBinding) : RecyclerView.ViewHolder(item.root)
