// EditionYearOverviewFragment: its view (onCreateView), moved here unchanged: OverviewViewModel
// (presentation.OverviewViewModel) has no actions; the fragment shows the first commit's year screen,
// app.util3.EditionComposables.editionYearScreen(viewModel), through DispatchLambda kind 11.

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            // The screen gets its actions from the same fragment-scoped view model that is
            // observed above.
            OverviewScreen(actions = viewModel.actions)
        }
    }
