package ui.debugheader

import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonBinding
import app.binding.TextInputBinding

/**
 * A header row (its input) and the row that adds a header (its button), each knowing its adapter
 * (used by HeaderAdapter, which builds them).
 */
class InputHeaderViewHolder(val adapter: HeaderAdapter, val binding: TextInputBinding) : RecyclerView.ViewHolder(binding.root)

class AddHeaderViewHolder(val adapter: HeaderAdapter, val binding: ButtonBinding) : RecyclerView.ViewHolder(binding.root)
