package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout activity_profile_overview: its root, the profile overview's navigation host,
 * as the first commit's ProfileOverviewBindingInflater binds it: the first commit holds it as
 * app.binding.FragmentContainerBinding.
 */
typealias ActivityProfileOverviewBinding = app.binding.FragmentContainerBinding
