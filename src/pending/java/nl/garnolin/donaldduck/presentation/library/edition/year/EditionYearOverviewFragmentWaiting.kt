// EditionYearOverviewFragment: its view (onCreateView), moved here unchanged: OverviewViewModel
// (presentation.OverviewViewModel) has no actions, and OverviewScreen is written on the view state
// and a click callback.

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            // The screen gets its actions from the same fragment-scoped view model that is
            // observed above.
            OverviewScreen(actions = viewModel.actions)
        }
    }
