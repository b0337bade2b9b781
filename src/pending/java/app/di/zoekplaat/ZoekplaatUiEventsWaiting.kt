package app.di.zoekplaat

// ZoekplaatUiEvents kind 0 and its default (the item picker), set aside unchanged: kind 0 selects
// the chosen item on `binding.contentView`, a view the zoekplaat screen's binding
// (databinding.FragmentGezegdenplaatBinding) does not hold; the default opens
// `app.reader.navigation.ToItemPickerAction`, held nowhere. With them, the class's `when` has
// kind 1 alone. Imports they use: app.navigation.defaultNavOptions, app.navigation.navigateFragment,
// app.reader.navigation.ToItemPickerAction, nl.garnolin.donaldduck.domain.filtering.FilteringOption

// ZoekplaatUiEvents kind 0
            0 -> {
                val filter = payload as FilteringOption
                // Does nothing once the binding or its content view is gone.
                fragment.binding?.contentView?.selectItem(filter.label)
            }


// ZoekplaatUiEvents default (any kind but 0 and 1)
            else -> {
                val filters = payload as List<FilteringOption>
                val title = fragment.requireContext().getString(R.string.pick_item_dialog_title)
                fragment.navigateFragment(
                    ToItemPickerAction(
                        "ZOEKPLAAT_FRAGMENT",
                        filters.toTypedArray(),
                        title,
                    ),
                    defaultNavOptions
                )
            }
