/*
 * Three bindings for the profile overview's grid cells: a profile, the add entry and a loading
 * placeholder. Each inflate inflates its layout with LayoutInflater and keeps the returned view as
 * root. Where a cell has children to bind, it finds them by id and throws a NullPointerException
 * if one is missing.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/** The views of item_grid_profile (a profile of ProfileOverviewAdapter). */
class ItemGridProfileBinding(
    private val root: View,
    val profileImage: RippleShapeableImageView,
    val profileImageEditOverlay: View,
    val profileName: DuckTextView,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGridProfileBinding {
            // With attachToParent true, inflate returns the parent rather than the new cell, so
            // root and the lookups then refer to the parent.
            val view = inflater.inflate(R.layout.item_grid_profile, parent, attachToParent)
            // Constructor order is root, image, edit overlay, name; each lookup's type comes from
            // its parameter, so a view of the wrong class fails at the cast.
            return ItemGridProfileBinding(
                view,
                view.findViewById(R.id.profile_image)!!,
                view.findViewById(R.id.profile_image_edit_overlay)!!,
                view.findViewById(R.id.profile_name)!!,
            )
        }
    }
}

/** The views of item_grid_profile_add (ProfileOverviewAdapter's add entry). */
class ItemGridProfileAddBinding(
    private val root: View,
    val label: View,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGridProfileAddBinding {
            val view = inflater.inflate(R.layout.item_grid_profile_add, parent, attachToParent)
            return ItemGridProfileAddBinding(view, view.findViewById(R.id.label)!!)
        }
    }
}

/** item_grid_profile_shimmer (ProfileOverviewAdapter's placeholder). */
class ItemGridProfileShimmerBinding(private val root: View) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = root

    /**
     * The placeholder has no child views to bind, only its root.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemGridProfileShimmerBinding(inflater.inflate(R.layout.item_grid_profile_shimmer, parent, attachToParent))
    }
}
