package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose rows a diff callback of the rows' own type compares (CollectionAdapter holds
 * its rows as Any and compares them with a callback of the screen's row type). Used by
 * CollectionAdapter.
 */
@Suppress("UNCHECKED_CAST")
abstract class DiffListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<out T>) :
    ListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>)
