/*
 * Shows HomeItem entries as carousel cards in one of three shapes picked by layoutStyle, and shows
 * SkeletonItem entries as shimmer placeholders of the same shape. getItemViewType turns each item
 * and the current layoutStyle into a view type. onCreateViewHolder inflates the binding for that
 * type, and onBindViewHolder fills the title, image, transition name and click listener from the
 * wrapped DuckCarouselViewItem. The adapter sends no notification when layoutStyle is reassigned,
 * so rows already bound keep their old shape until they are rebound.
 */
package app.puzzle3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import android.widget.ImageView
import app.util3.placeholderDrawable
import app.viewbinding.DuckCarouselRectangleItemBinding
import app.viewbinding.DuckCarouselRectangleItemShimmerBinding
import coil3.request.error
import coil3.request.placeholder
import app.viewbinding.DuckCarouselRoundItemBinding
import app.viewbinding.DuckCarouselRoundItemShimmerBinding
import app.viewbinding.DuckCarouselSquareItemBinding
import app.viewbinding.DuckCarouselSquareItemShimmerBinding
import coil3.load
import com.google.android.material.shape.CornerFamily
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import nl.garnolin.donaldduck.common.ShimmerHolder
import app.theme4.SkeletonItem
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.style.R

/**
 * onItemClick receives the clicked DuckCarouselViewItem and the row's root view; its return value
 * is ignored.
 */
class CarouselAdapter(
    val onItemClick: (Any?, Any?) -> Any?,
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(CarouselDiffCallback) {
    // Shimmer view types come right after the item view types.
    val shimmerViewTypeOffset = CarouselShape.entries.size
    /**
     * Its ordinal is used directly as the item view type, so the first three CarouselShape entries
     * must follow the rectangle, round, square order that onCreateViewHolder expects.
     */
    var layoutStyle = CarouselShape.ROUND

    override fun getItemViewType(position: Int): Int {
        // Any other HomeItem kind throws IllegalStateException through error(). Example, if
        // CarouselShape has three entries: under a style with ordinal 1, a real item gets view
        // type 1 and a SkeletonItem gets 4.
        return when (val item: HomeItem = getItem(position)) {
            is HomeItemWrapper -> layoutStyle.ordinal
            is SkeletonItem -> layoutStyle.ordinal + shimmerViewTypeOffset
            else -> error("Unknown $item at $position")
        }
    }

    /**
     * Types 0 to 2 inflate real cards and hand this adapter to the holder so binding can reach
     * onItemClick; types from shimmerViewTypeOffset up inflate shimmer layouts wrapped in
     * ShimmerHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType == 0 -> DuckCarouselRectangleItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).let { RectangleHolder(this, it) }
        viewType == 1 -> DuckCarouselRoundItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).let { RoundHolder(this, it) }
        viewType == 2 -> DuckCarouselSquareItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).let { SquareHolder(this, it) }
        viewType == shimmerViewTypeOffset -> DuckCarouselRectangleItemShimmerBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).let { ShimmerHolder(it.root) }
        viewType == shimmerViewTypeOffset + 1 -> DuckCarouselRoundItemShimmerBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).let { ShimmerHolder(it.root) }
        viewType == shimmerViewTypeOffset + 2 -> DuckCarouselSquareItemShimmerBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).let { ShimmerHolder(it.root) }
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is RectangleHolder -> {
                // Throws ClassCastException if the entry at this position is not a HomeItemWrapper
                // around a DuckCarouselViewItem.
                val item = (getItem(position) as HomeItemWrapper).item as DuckCarouselViewItem
                val imageUrl: String = item.imageUrl
                val binding = viewHolder.binding
                val adapter = viewHolder.adapter
                val overviewCardView = binding.rectangleImage
                binding.title.text = item.title
                // Holders are recycled, so each bind resets the title's background rather than
                // relying on its inflated state.
                binding.title.background = null
                val progressBar = binding.progress
                // Zero or negative progress hides the bar; setProgress runs without animation so a
                // recycled bar does not animate from the previous item's value.
                progressBar.visibility = if (item.progress > 0) View.VISIBLE else View.GONE
                progressBar.setProgress(item.progress, false)
                overviewCardView.overviewCardImage.scaleType = ImageView.ScaleType.CENTER_CROP
                val imageView = overviewCardView.overviewCardImage
                // Coil shows the placeholder while loading and the fallback drawable if the
                // request fails.
                imageView.load(imageUrl) {
                    placeholder(placeholderDrawable(overviewCardView.overviewCardImage.context))
                    error(R.drawable.thumbnail_fallback_image)
                }
                // The image URL doubles as the shared-element transition name, so two cards with
                // the same URL get the same name.
                ViewCompat.setTransitionName(overviewCardView.overviewCardImage, imageUrl)
                // The listener is replaced on every bind so it captures the item now at this
                // position.
                binding.root.setOnClickListener {
                    adapter.onItemClick.invoke(item, binding.root)
                }
            }
            is RoundHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as DuckCarouselViewItem
                val binding = viewHolder.binding
                val adapter = viewHolder.adapter
                binding.title.text = item.title
                binding.title.background = null
                val image = binding.roundImage
                val imageUrl = item.imageUrl
                // loadImage is reached by using RippleShapeableImageView as the receiver.
                with(RippleShapeableImageView) { image.loadImage(imageUrl) }
                ViewCompat.setTransitionName(image, imageUrl)
                binding.root.setOnClickListener {
                    adapter.onItemClick.invoke(item, binding.root)
                }
            }
            is SquareHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as DuckCarouselViewItem
                val binding = viewHolder.binding
                val adapter = viewHolder.adapter
                binding.title.text = item.title
                binding.title.background = null
                val image = binding.squareImage
                // Corners are rounded to default_radius on every bind, rebuilding from the view's
                // current shape model.
                val builder = image.shapeAppearanceModel.toBuilder()
                val radius = image.resources.getDimension(R.dimen.default_radius)
                image.shapeAppearanceModel = builder
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()
                val imageUrl = item.imageUrl
                // Unlike the rectangle card, this load sets no placeholder or error drawable.
                image.load(imageUrl)
                ViewCompat.setTransitionName(image, imageUrl)
                binding.root.setOnClickListener {
                    adapter.onItemClick.invoke(item, binding.root)
                }
            }
            is ShimmerHolder -> Unit
            else -> throw IllegalArgumentException("Unknown view holder ${viewHolder::class.java}")
        }
    }
}
