// CarouselAdapter (app/puzzle3/CarouselAdapter.kt), its rectangle item moved aside unchanged: the
// branch of onCreateViewHolder for view type 0 and the RectangleHolder branch of onBindViewHolder.
// They name DuckOverviewCard (components/, waiting: image-loading names held nowhere), UriHelper
// and the rectangle item's binding and holder (held nowhere). Until they come back, view type 0
// (CarouselShape.RECTANGLE) is an unknown view type. The file's imports:
// import android.view.LayoutInflater
// import android.view.ViewGroup
// import android.widget.ImageView
// import androidx.core.view.ViewCompat
// import androidx.recyclerview.widget.ListAdapter
// import androidx.recyclerview.widget.RecyclerView
// import app.ui.screens.UiCallback
// import app.viewbinding.DuckCarouselRectangleItemBinding
// import app.viewbinding.DuckCarouselRectangleItemShimmerBinding
// import app.viewbinding.DuckCarouselRoundItemBinding
// import app.viewbinding.DuckCarouselRoundItemShimmerBinding
// import app.viewbinding.DuckCarouselSquareItemBinding
// import app.viewbinding.DuckCarouselSquareItemShimmerBinding
// import coil3.load
// import com.google.android.material.shape.CornerFamily
// import app.media.c
// import app.media.f
// import nl.garnolin.donaldduck.common.DeferredListItem
// import nl.garnolin.donaldduck.common.ShimmerHolder
// import app.theme4.SkeletonItem
// import app.util3.UriHelper
// import nl.garnolin.donaldduck.components.RippleShapeableImageView
// import nl.garnolin.donaldduck.style.R

// CarouselAdapter.onCreateViewHolder, view type 0:
        viewType == 0 -> DuckCarouselRectangleItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).let { RectangleHolder(this, it) }

// CarouselAdapter.onBindViewHolder, RectangleHolder:
            is RectangleHolder -> {
                val item = (getItem(position) as DeferredListItem.Item<DuckCarouselViewItem>).value
                val imageUrl: String = item.imageUrl
                val binding = viewHolder.binding
                val adapter = viewHolder.adapter
                val overviewCardView = binding.rectangleImage
                binding.title.text = item.title
                binding.title.background = null
                val progressBar = binding.progress
                // The bar shows only for progress above zero. Zero or less hides it without
                // keeping its space.
                progressBar.visibility = if (item.progress > 0) 0 else 8
                progressBar.updateProgress(item.progress, false)
                overviewCardView.overviewCardImage.scaleType = ImageView.ScaleType.CENTER_CROP
                val imageView = overviewCardView.overviewCardImage
                imageView.load(imageUrl) {
                    f(UriHelper.placeholderDrawable(overviewCardView.overviewCardImage.context))
                    c(R.drawable.thumbnail_fallback_image)
                }
                // The name is set on the same view that loads the image.
                ViewCompat.setTransitionName(overviewCardView.overviewCardImage, imageUrl)
                binding.root.setOnClickListener {
                    adapter.onItemClick.invoke(item, binding.root)
                }
            }
