/*
 * A tab item view that inflates its layout into itself and binds the guideline, the two borders,
 * the title and the description. Setting item fills in the texts and rebuilds only the title's
 * bottom constraint and vertical bias. hasSeparators shows or hides both borders together.
 */
package tabs

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import viewbinding.StringResources
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import duck.tab.DuckTabItem

internal class DuckTabItemView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, 0, 0) {

    internal val binding: StringResources

    init {
        // The layout is inflated into this view, so the lookups below search its own children.
        LayoutInflater.from(context).inflate(R.layout.duck_tab_layout_item, this)
        binding = run {
            // viewId always holds the id being looked up. A failed lookup therefore names that
            // view in the exception: if left_border is absent, the message names left_border.
            var viewId = R.id.horizontal_guideline
            val guideline = ViewBindings.findChildViewById<android.view.View>(this, viewId) as Guideline?
            if (guideline != null) {
                viewId = R.id.left_border
                val leftBorder = ViewBindings.findChildViewById<android.view.View>(this, viewId)
                if (leftBorder != null) {
                    viewId = R.id.right_border
                    val rightBorder = ViewBindings.findChildViewById<android.view.View>(this, viewId)
                    if (rightBorder != null) {
                        viewId = R.id.tab_description
                        val description = ViewBindings.findChildViewById<android.view.View>(this, viewId) as DuckTextView?
                        if (description != null) {
                            viewId = R.id.tab_title
                            val title = ViewBindings.findChildViewById<android.view.View>(this, viewId) as DuckTextView?
                            if (title != null) {
                                return@run StringResources(guideline, leftBorder, rightBorder, description, title)
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null, or when the guideline, description
            // or title is missing.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
        }
    }

    /**
     * A null item clears both texts and is laid out like an item without a description.
     */
    var item: DuckTabItem? = null
        set(value) {
            field = value
            binding.title.text = value?.title
            binding.description.text = value?.description
            // Without a description the title is centred, otherwise it sits against the guideline.
            ConstraintSet().apply {
                // Cloning copies the current constraints of this layout, so applyTo changes only
                // the title's bottom link and bias.
                clone(this@DuckTabItemView)
                if (value?.description == null) {
                    connect(binding.title.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    // A bias of 0.5 places the title midway between its top constraint and the
                    // parent bottom. A bias of 1 below pushes it down onto the guideline.
                    getConstraint(binding.title.id).layout.verticalBias = 0.5f
                } else {
                    connect(binding.title.id, ConstraintSet.BOTTOM, binding.guideline.id, ConstraintSet.TOP)
                    getConstraint(binding.title.id).layout.verticalBias = 1f
                }
            }.applyTo(this)
        }

    var hasSeparators: Boolean = false
        set(value) {
            field = value
            // Setting isVisible to false makes the borders GONE, so they take no space.
            binding.leftBorder.isVisible = value
            binding.rightBorder.isVisible = value
        }
}
