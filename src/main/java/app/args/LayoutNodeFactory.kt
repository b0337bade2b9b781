package app.args

import androidx.recyclerview.widget.DiffUtil

// Used by its caller, StripAdapter: the strips' diff.
object LayoutNodeFactory {
    /** A strip is the same item, with the same content, only as the same bitmap. */
    @JvmField
    val diffCallback = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}
