package app.di.zoekplaat

// ZoekplaatUiEvents kind 0, set aside unchanged: it selects the chosen item on
// `binding.contentView`, a view the zoekplaat screen's binding
// (databinding.FragmentGezegdenplaatBinding) does not hold. Import it uses:
// nl.garnolin.donaldduck.domain.filtering.FilteringOption

// ZoekplaatUiEvents kind 0
            0 -> {
                val filter = payload as FilteringOption
                // Does nothing once the binding or its content view is gone.
                fragment.binding?.contentView?.selectItem(filter.label)
            }
