/*
 * Shows ColorTheme values in a RecyclerView with one cell per theme: the cell background takes the
 * theme colour, and the caption shows the key name in the text colour. Every view type inflates
 * the same cell layout. Binding reads the theme at the given position from colorThemes.
 */
package app.theme4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import viewbinding.CaptionBinding

class ColorThemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    @JvmField
    var colorThemes: Any? = null

    override fun getItemCount(): Int = (colorThemes as List<*>).size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val viewHolder = holder as ColorThemeViewHolder
        val colorTheme = (this.colorThemes as List<*>)[position] as ColorTheme
        val binding = viewHolder.binding

        binding.root.setBackgroundColor(colorTheme.color)

        val caption: TextView = binding.caption
        caption.text = colorTheme.keyName
        caption.setTextColor(colorTheme.textColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_item_color, parent, false)
        val keyViewId = R.id.cell_item_color_key
        val keyView: DuckTextView? = ViewBindings.findChildViewById(view, keyViewId)
        // Fails fast, naming the missing resource, when the inflated layout lacks the key view.
        keyView ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(keyViewId)))
        return ColorThemeViewHolder(CaptionBinding(view as ConstraintLayout, keyView))
    }
}
