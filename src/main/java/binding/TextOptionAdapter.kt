package binding

import android.graphics.Paint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The texts of a puzzle's pager (the objects to look for, DuckEvbevanView's options; the word
 * finder's words), one page each, struck through once done; a tap on a text is told to
 * [onTextClick]. DuckEvbevanView makes it with that callback and pages through it;
 * WordfinderFragmentActions kind 1 makes the word finder's with its kind 0.
 */
open class TextOptionAdapter(var onTextClick: () -> Any?) : ListAdapter<TextOption, TextOptionAdapter.Page>(Same) {

    class Page(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page =
        Page(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setOnClickListener { onTextClick() }
        })

    override fun onBindViewHolder(holder: Page, position: Int) {
        val option = getItem(position)
        holder.text.text = option.text
        holder.text.paintFlags = if (option.strikethrough) {
            holder.text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    private object Same : DiffUtil.ItemCallback<TextOption>() {
        override fun areItemsTheSame(oldItem: TextOption, newItem: TextOption) = oldItem.text == newItem.text
        override fun areContentsTheSame(oldItem: TextOption, newItem: TextOption) = oldItem == newItem
    }
}
