/*
 * Binds EditionComicViewItem rows inflated from library_item_edition_comic. ListAdapter diffs new
 * lists with the private SameComic callback. Each bind resets the texts, the subtitle's
 * visibility, the star and all three listeners, so a recycled holder keeps nothing from the comic
 * it showed before.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.details.comic.EditionComicViewItem

/**
 * The rows of EditionComicsFragment: each comic's title and subtitle, its favourite button (a
 * filled star while it is a favourite) and its share button; a click on the row, the favourite or
 * the share button hands the comic to the matching callback.
 */
class EditionComicsAdapter(
    private val onFavouriteButtonClicked: (EditionComicViewItem) -> Unit,
    private val onShareButtonClicked: (EditionComicViewItem) -> Unit,
    private val onClick: (EditionComicViewItem) -> Unit,
) : ListAdapter<EditionComicViewItem, EditionComicsAdapter.ComicHolder>(SameComic) {

    /**
     * Looks up the four views once per inflated row. The !! makes a layout that lacks any of these
     * ids fail when the holder is created rather than at bind.
     */
    class ComicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.edition_comic_title)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.edition_comic_subtitle)!!
        val favourite: ImageButton = view.findViewById<ImageButton>(R.id.edition_comic_favourite)!!
        val share: ImageButton = view.findViewById<ImageButton>(R.id.edition_comic_share)!!
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent still supplies
     * the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ComicHolder(LayoutInflater.from(parent.context).inflate(R.layout.library_item_edition_comic, parent, false))

    override fun onBindViewHolder(holder: ComicHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        // An empty subtitle is hidden with GONE, so it takes no space. It is set back to VISIBLE
        // otherwise, because holders are reused.
        holder.subtitle.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
        holder.favourite.setImageResource(if (item.isFavourite) R.drawable.ic_star else R.drawable.ic_star_outline)
        // The selected state follows the favourite flag as well as the icon.
        holder.favourite.isSelected = item.isFavourite
        // These lambdas capture the item of this bind, so a click reports the comic last bound to
        // the holder.
        holder.favourite.setOnClickListener { onFavouriteButtonClicked(item) }
        holder.share.setOnClickListener { onShareButtonClicked(item) }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object SameComic : DiffUtil.ItemCallback<EditionComicViewItem>() {
        /**
         * Rows match by id. A change in another field under the same id, such as isFavourite
         * flipping, counts as a content change and rebinds that row.
         */
        override fun areItemsTheSame(oldItem: EditionComicViewItem, newItem: EditionComicViewItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: EditionComicViewItem, newItem: EditionComicViewItem) = oldItem == newItem
    }
}
