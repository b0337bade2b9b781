/*
 * Displays the profile grid: skeleton placeholders, one cell per profile and an optional
 * add-profile cell. Items arrive as HomeItem; SkeletonItem maps to the skeleton type, and
 * HomeItemWrapper is unwrapped to choose between the profile and add-profile types.
 * onBindViewHolder relies on that mapping when it casts the wrapped item. onViewRecycled clears
 * profile cells when RecyclerView recycles them. ProfileType switches each cell between its normal
 * and its edit look.
 */
package profile.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.theme4.SkeletonItem
import common.SkeletonViewHolder
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ItemGridProfileAddBinding
import nl.garnolin.donaldduck.presentation.databinding.ItemGridProfileBinding
import nl.garnolin.donaldduck.presentation.databinding.ItemGridProfileShimmerBinding

internal class ProfileOverviewAdapter(private val onItemClick: (ProfileListItem) -> Unit) :
    ListAdapter<HomeItem, RecyclerView.ViewHolder>(ProfileDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // A new HomeItem or ProfileListItem subtype needs its own view type here; any other
        // item throws.
        return when (val homeItem = getItem(position)) {
            is SkeletonItem -> SKELETON_TYPE
            is HomeItemWrapper -> {
                when (homeItem.item) {
                    is ProfileViewItem -> PROFILE_TYPE
                    is AddProfileItem -> ADD_PROFILE_TYPE
                    else -> throw IllegalArgumentException("Unknown item ${homeItem.item}")
                }
            }
            else -> throw IllegalArgumentException("Unknown item $homeItem")
        }
    }

    /**
     * The view type chosen in getItemViewType picks the layout and the holder; skeleton cells use
     * the shared SkeletonViewHolder around the shimmer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PROFILE_TYPE -> {
                val binding = ItemGridProfileBinding.inflate(inflater, parent, false)
                ProfileViewHolder(this, binding)
            }

            SKELETON_TYPE -> SkeletonViewHolder(ItemGridProfileShimmerBinding.inflate(inflater, parent, false).root)

            ADD_PROFILE_TYPE -> {
                val binding = ItemGridProfileAddBinding.inflate(inflater, parent, false)
                AddProfileViewHolder(this, binding)
            }

            else -> throw IllegalArgumentException("ViewType not supported $viewType")
        }
    }

    /**
     * Skeleton holders are left as inflated. The casts hold because a ProfileViewHolder or
     * AddProfileViewHolder is only created for a HomeItemWrapper around the matching item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileViewHolder) {
            val binding = holder.binding
            val homeItem = getItem(position) as HomeItemWrapper
            val profileViewItem = homeItem.item as ProfileViewItem

            // Holders are reused, so the overlay visibility is set on every bind.
            binding.profileImageEditOverlay.visibility = if (profileViewItem.type == ProfileType.EDIT) View.VISIBLE else View.GONE

            binding.profileName.run {
                text = profileViewItem.name
                // Normal mode uses the H4 style with up to three lines, and edit mode uses a
                // subtitle style on one line. Both branches set maxLines, so a reused cell never
                // keeps the other mode's limit.
                when (profileViewItem.type) {
                    ProfileType.PROFILE -> {
                        setTextAppearance(R.style.DuckText_H4)
                        maxLines = 3
                    }

                    ProfileType.EDIT -> {
                        setTextAppearance(R.style.DuckText_Subtitle)
                        maxLines = 1
                    }
                }
            }
            // loadImage is reached through RippleShapeableImageView's scope, which with() supplies
            // as the receiver.
            with(RippleShapeableImageView) { binding.profileImage.loadImage(profileViewItem.avatarUrl) }
            binding.root.setOnClickListener {
                onItemClick(profileViewItem)
            }
        } else if (holder is AddProfileViewHolder) {
            val binding = holder.binding
            val homeItem = getItem(position) as HomeItemWrapper
            val addProfileItem = homeItem.item as AddProfileItem

            binding.root.setOnClickListener {
                onItemClick(addProfileItem)
            }
            // The label is shown in normal mode and hidden while editing.
            binding.label.visibility = when (addProfileItem.type) {
                ProfileType.PROFILE -> View.VISIBLE
                ProfileType.EDIT -> View.GONE
            }
        }
    }

    /**
     * Only profile cells are cleared here. Their name, edit overlay and image are reset so a
     * reused cell starts blank.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder !is ProfileViewHolder) return

        val binding = holder.binding
        binding.profileName.text = null
        binding.profileImageEditOverlay.visibility = View.GONE
        binding.profileImage.setImageDrawable(null)
    }

    companion object {
        private const val PROFILE_TYPE = 0
        private const val SKELETON_TYPE = 1
        private const val ADD_PROFILE_TYPE = 2
    }
}
