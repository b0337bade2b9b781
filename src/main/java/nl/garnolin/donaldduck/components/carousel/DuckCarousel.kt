package nl.garnolin.donaldduck.components.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.puzzle3.CarouselAdapter
import app.puzzle3.CarouselShape
import app.puzzle3.DuckCarouselViewItem
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import ui.applyAttributes
import errors.CoverContent
import listeners.ItemSelectedListener
import listeners.TitleBarClickListener
import nl.garnolin.donaldduck.components.cards.title.DuckCardTitle
import nl.garnolin.donaldduck.style.R
import viewbinding.EmptyCarouselBinding

/**
 * Horizontal carousel of [items] with a title bar and an empty view.
 */
public class DuckCarousel(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(ContextThemeWrapper(context, R.style.DuckCard), attrs, 0, 0) {
    private val binding: EmptyCarouselBinding
    private var onItemSelectedListener: ItemSelectedListener? = null

    /**
     * Shape of the items in the carousel; also determines the horizontal padding of the list.
     */
    public var viewType: CarouselShape = CarouselShape.ROUND
        set(value) {
            field = value
            // Existing items are rebound so they take the new shape.
            differ.layoutStyle = value
            differ.notifyDataSetChanged()

            // Update the size of the list padding depending on the item shape:
            val horizontalPadding = context.resources
                .getDimension(
                    when (value) {
                        CarouselShape.RECTANGLE -> R.dimen.carousel_list_horizontal_padding_rectangle
                        else -> R.dimen.carousel_list_horizontal_padding
                    },
                )
                .toInt()
            // Only left and right padding follow the shape; top and bottom keep the list's current
            // values.
            binding.list.setPadding(
                horizontalPadding,
                binding.list.paddingTop,
                horizontalPadding,
                binding.list.paddingBottom,
            )
        }

    /**
     * Percentage of a single item width, relative to the total width of the
     * carousel. This should be a value between 0 - 1.
     */
    public var itemWidthPercent: Float = 1f
        set(value) {
            field = value
            // A new layout manager is created on each assignment; until the first one, the list
            // keeps the layout manager it already has.
            binding.list.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun checkLayoutParams(params: RecyclerView.LayoutParams?): Boolean {
                    // Each item is sized from the list width, e.g. 0.8 on a 1000 px list gives 800
                    // px. Returning true accepts the adjusted params.
                    params?.width = (width * value).toInt()
                    return true
                }
            }
        }

    private val differ: CarouselAdapter = CarouselAdapter { item, view ->
        onItemSelectedListener?.invoke(item, view)
    }

    public var items: List<HomeItem>? = null
        set(value) {
            // Ids are compared, not items, so updates to the same items in the same order keep the
            // scroll position. Items that are not wrappers count as null ids.
            val oldIds = field?.map { ((it as? HomeItemWrapper)?.item as DuckCarouselViewItem?)?.id }
            val newIds = value?.map { ((it as? HomeItemWrapper)?.item as DuckCarouselViewItem?)?.id }
            val itemsChanged = oldIds != newIds

            field = value
            binding.list.isVisible = !value.isNullOrEmpty()
            // The empty view shows only for an empty, non-null list; null hides both the list and
            // the empty view.
            binding.carousel.isVisible = items?.isEmpty() == true

            differ.submitList(items) {
                if (itemsChanged) {
                    // Scrolls to the start after the diff is applied, and only when the id
                    // sequence changed.
                    binding.list.scrollToPosition(0)
                }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_carousel, this)
        // Look up the views of the inflated layout and fail on the first one that is missing:
        binding = run {
            var missingId = R.id.empty_view
            val carousel = ViewBindings.findChildViewById<DuckEmptyCarouselView>(this, missingId)
            if (carousel != null) {
                missingId = R.id.item_card_stroke
                // item_card_stroke must exist, but no reference is kept.
                if (ViewBindings.findChildViewById<View>(this, missingId) != null) {
                    missingId = R.id.item_tile_title
                    val cardTitle = ViewBindings.findChildViewById<DuckCardTitle>(this, missingId)
                    if (cardTitle != null) {
                        missingId = R.id.items
                        val list = ViewBindings.findChildViewById<RecyclerView>(this, missingId)
                        if (list != null) {
                            return@run EmptyCarouselBinding(carousel, cardTitle, list)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        // The list shows its items through the carousel adapter (the line was missing).
        binding.list.adapter = differ

        context.theme.obtainStyledAttributes(attrs, R.styleable.DuckCarousel, 0, 0).applyAttributes {
            // Both attributes go through the setters below, so they reach the title bar.
            moreButton = getText(R.styleable.DuckCarousel_moreButton)
            title = getText(R.styleable.DuckCarousel_title)
        }
    }

    /**
     * [RecyclerView.RecycledViewPool] to be used for the carousel items. This is useful when using a set of carousels in
     * a list and you'd like to share the pool to improve performance.
     */
    public fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool?) {
        binding.list.apply {
            setRecycledViewPool(pool)
        }
    }

    /**
     * The error content to display when the list of items is empty.
     */
    public var errorView: CoverContent
        get() = binding.carousel.resources
        set(value) {
            binding.carousel.resources = value
        }

    /**
     * Text of the [moreButton] on the title bar.
     */
    public var moreButton: CharSequence?
        get() = binding.cardTitle.moreButton
        set(value) {
            binding.cardTitle.moreButton = value
        }

    /**
     * The carousel title.
     */
    public var title: CharSequence?
        get() = binding.cardTitle.title
        set(value) {
            binding.cardTitle.title = value
        }

    public fun setOnEmptyViewButtonClickListener(clickListener: OnClickListener?) {
        // Routes to the empty view's button, not to the empty view itself.
        binding.carousel.setOnClickListener(clickListener)
    }

    /**
     * Sets a [listener] for selected items.
     */
    public fun setOnItemSelectedListener(listener: ItemSelectedListener) {
        onItemSelectedListener = listener
    }

    /**
     * Sets a [listener] for clicks on the carousel title.
     */
    public fun setOnTitleBarClickListener(listener: TitleBarClickListener) {
        // Setting a listener also makes the title clickable, which shows its ripple.
        binding.cardTitle.setOnClickListener {
            listener.invoke()
        }
    }
}
