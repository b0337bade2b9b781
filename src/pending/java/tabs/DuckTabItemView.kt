package tabs

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.constraintlayout.widget.k
import androidx.core.view.isVisible
import viewbinding.StringResources
import ui.common.UiUtils
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import duck.tab.DuckTabItem

internal class DuckTabItemView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, 0, 0) {

    private val binding: StringResources

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_tab_layout_item, this)
        // Required children are looked up in order, and viewId always holds the last ID tried. The
        // exception therefore names the first missing view.
        binding = run {
            var viewId = R.id.horizontal_guideline
            val guideline = UiUtils.findChild(this, viewId) as Guideline?
            if (guideline != null) {
                viewId = R.id.left_border
                val leftBorder = UiUtils.findChild(this, viewId)
                if (leftBorder != null) {
                    viewId = R.id.right_border
                    val rightBorder = UiUtils.findChild(this, viewId)
                    if (rightBorder != null) {
                        viewId = R.id.tab_description
                        val description = UiUtils.findChild(this, viewId) as DuckTextView?
                        if (description != null) {
                            viewId = R.id.tab_title
                            val title = UiUtils.findChild(this, viewId) as DuckTextView?
                            if (title != null) {
                                return@run StringResources(guideline, leftBorder, rightBorder, description, title)
                            }
                        }
                    }
                }
            }
            // For example, a layout without the left border reports left_border here.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
        }
    }

    var item: DuckTabItem? = null
        set(value) {
            field = value
            binding.title.text = value?.title
            binding.description.text = value?.description
            // Without a description the title is centred, otherwise it sits against the guideline.
            k().apply {
                c(this@DuckTabItemView)
                // Only a null description centres the title. An empty string still counts as a
                // description.
                if (value?.description == null) {
                    d(binding.title.id, 0, 4)
                    h(binding.title.id).d.x = 0.5f
                } else {
                    d(binding.title.id, binding.guideline.id, 3)
                    h(binding.title.id).d.x = 1f
                }
            }.a(this)
        }

    /**
     * The initializer does not run the setter, so the borders keep their inflated visibility until
     * this is first assigned.
     */
    var hasSeparators: Boolean = false
        set(value) {
            field = value
            // Both borders always switch together.
            binding.leftBorder.isVisible = value
            binding.rightBorder.isVisible = value
        }
}
