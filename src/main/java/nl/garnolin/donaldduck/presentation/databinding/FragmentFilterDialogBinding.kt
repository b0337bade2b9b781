package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout fragment_filter_dialog that the filtering sheet uses (its root, the options
 * list and the title), as FragmentFilterDialogBinder binds them: app.binding.ListTitleBinding.
 */
typealias FragmentFilterDialogBinding = app.binding.ListTitleBinding
