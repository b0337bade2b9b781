package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout activity_profile_overview: its root, the profile overview's navigation host,
 * as ProfileOverviewBindingInflater binds it: app.binding.FragmentContainerBinding.
 */
typealias ActivityProfileOverviewBinding = app.binding.FragmentContainerBinding
