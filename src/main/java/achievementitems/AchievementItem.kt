package achievementitems

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * One item of an achievement (one of its sub-achievements), as AchievementDetailsFragment lists
 * them: its [title], and whether the profile has [achieved] it.
 */
data class AchievementItem(val id: Int, val title: String?, val achieved: Boolean)

/** Items are the same item when their ids are. */
object AchievementItemDiffCallback : DiffUtil.ItemCallback<AchievementItem>() {
    override fun areItemsTheSame(oldItem: AchievementItem, newItem: AchievementItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: AchievementItem, newItem: AchievementItem) = oldItem == newItem
}

/** Shows each item's title, in bold once it is achieved. */
class AchievementItemsAdapter(diffCallback: DiffUtil.ItemCallback<AchievementItem>) :
    ListAdapter<AchievementItem, AchievementItemsAdapter.Holder>(diffCallback) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.title
        holder.text.setTypeface(null, if (item.achieved) Typeface.BOLD else Typeface.NORMAL)
    }
}
