package profile.overview

import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.databinding.ItemGridProfileAddBinding
import nl.garnolin.donaldduck.presentation.databinding.ItemGridProfileBinding

/**
 * The holders of ProfileOverviewAdapter: a profile and the add entry. Used by the adapter (which
 * makes each with itself and the row's binding).
 */
internal class ProfileViewHolder(val adapter: ProfileOverviewAdapter, val binding: ItemGridProfileBinding) :
    RecyclerView.ViewHolder(binding.root)

internal class AddProfileViewHolder(val adapter: ProfileOverviewAdapter, val binding: ItemGridProfileAddBinding) :
    RecyclerView.ViewHolder(binding.root)
