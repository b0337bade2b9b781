package nl.garnolin.donaldduck.components.puzzle.evbevan

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import binding.TextOption
import binding.TextOptionAdapter
import app.canvas.DuckRect
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.style.databinding.DuckEvbevanBinding

/**
 * DuckEvbevanView
 *
 * Will bind a [TextOptionAdapter] to a ViewPager
 * below an image with the items drawn on top of it.
 *
 * Will also bind the panels (previous and next)
 * to page through the items
 */
class DuckEvbevanView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: DuckEvbevanBinding =
        DuckEvbevanBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    public var onResourcesFailedToLoad: () -> Unit = {}
    public var onTextClickListener: () -> Unit = {}

    /**
     * The lambda reads onTextClickListener at click time, so later assignments take effect.
     */
    private val adapter = TextOptionAdapter { onTextClickListener() }

    init {
        binding.image.apply {
            // Gives checkmarks their own size before any loadItems call.
            itemSize = R.dimen.evbevan_checkmark_size
        }
        binding.options.apply {
            setAdapter(this@DuckEvbevanView.adapter)
            onPageSelected = { index ->
                updateControls(index)
            }
        }
        binding.previous.setOnClickListener { onControlsClicked(-1) }
        binding.next.setOnClickListener { onControlsClicked(1) }
    }

    /**
     * The onClick listener of the image
     */
    public var onClickListener: ((PointF, PointF, PointF, Float, Float?) -> Unit)?
        get() = binding.image.onClickListener
        set(value) { binding.image.onClickListener = value }

    public fun loadItems(contentUrl: String, rects: ArrayList<DuckRect>, items: ArrayList<TextOption>) {
        // zoomOutOfBounds is false, so zoom stays enabled. onResourcesFailedToLoad is captured
        // now, so reassigning it later does not affect this load.
        binding.image.loadImage(contentUrl, binding.image.toItems(rects), onResourcesFailedToLoad, false)
        binding.options.visibility = View.VISIBLE
        // Controls are refreshed once the list is submitted, using whatever page is then current.
        binding.options.submitItems(items) { updateControls(binding.options.currentItemIndex) }
    }

    /**
     * @return the currentText if has been selected in the adapter
     */
    public fun getCurrentItemText(): String? {
        val current = adapter.currentList
        val index: Int = binding.options.currentItemIndex
        // Returns null for an empty list or an index past the end.
        return when (current.isEmpty() || index >= current.size) {
            true -> null
            else -> current[index].text
        }
    }

    /**
     * @param text should be one of the texts inside the adapter
     * and will be then set as the item in the ViewPager
     */
    public fun selectItem(text: String) {
        val current = adapter.currentList
        // Duplicate texts select the first match. An unknown text leaves the page unchanged.
        val index: Int? = current.indexOfFirst { it.text == text }.takeIf { it != -1 }
        if (index != null) {
            binding.options.setCurrentItem(index, false)
        }
    }

    private fun onControlsClicked(step: Int) {
        val size = adapter.currentList.size
        if (size == 0) {
            return
        }
        // The index is clamped, so Previous on the first page and Next on the last page do
        // nothing.
        val newItem: Int = (binding.options.currentItemIndex + step).coerceIn(0, size - 1)
        binding.options.setCurrentItem(newItem, true)
    }

    private fun updateControls(index: Int) {
        val size = adapter.currentList.size

        // Each button is disabled and dimmed to 0.3 with one or no items, or at its end of the
        // list. For example, size 3 at index 0 disables only Previous.
        val previousVisible: Boolean = !(size <= 1 || index == 0)
        binding.previous.isEnabled = previousVisible
        binding.previous.alpha = when (previousVisible) {
            true -> 1f
            else -> 0.3f
        }

        val nextVisible: Boolean = !(size <= 1 || index == size - 1)
        binding.next.isEnabled = nextVisible
        binding.next.alpha = when (nextVisible) {
            true -> 1f
            else -> 0.3f
        }
    }
}
