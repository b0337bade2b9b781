/*
 * Shows achievements as a list of plain TextView rows titled by each achievement; ListAdapter
 * compares each submitted list with Diff and rebinds only changed rows, whose tap passes the bound
 * achievement to onClick.
 */
package nl.garnolin.donaldduck.presentation.achievements.overview

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.Achievement

/** Lists achievements by title; a tap hands the achievement to [onClick]. */
class AchievementOverviewAdapter(private val onClick: (Achievement) -> Unit) :
    ListAdapter<Achievement, AchievementOverviewAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.title
        /**
         * The listener is replaced on every bind, so a recycled row reports the achievement it
         * shows now.
         */
        holder.text.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<Achievement>() {
        /**
         * Matching by id lets an achievement whose fields change be updated in place instead of
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Achievement, newItem: Achievement) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Achievement, newItem: Achievement) = oldItem == newItem
    }
}
